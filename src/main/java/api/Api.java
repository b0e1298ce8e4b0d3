/*
 * Describes one service API as a name plus a ClientBuilder that makes the API's Client, with O
 * fixing the options type passed when a client is built. Client is the contract a built connection
 * meets: connecting, reporting its state, and exposing scopes, features and service identifiers.
 * ApiOptions gives the option shapes: a shared empty NoOptions, or options carrying an Account or
 * a GoogleSignInAccount. Building runs from buildClientLegacy into buildClient, whose base version
 * throws until a subclass overrides it.
 */
package api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class Api<O extends Api.ApiOptions> {
    public final String name;
    public final ClientBuilder<?, O> builder;

    public interface Client {
        int getMinApkVersion();

        void connect(BaseGmsClient.ConnectionProgressReportCallbacks connectionProgressReportCallbacks);

        boolean isConnected();

        boolean isConnecting();

        boolean requiresAccount();

        void getRemoteService(IAccountAccessor service, Set<Scope> scopes);

        void requestSignOut(BaseGmsClient.SignOutCallbacks listener);

        Feature[] getFeatures();

        boolean requiresSignIn();

        void setAttributionTag(String str);

        String getStartServiceAction();

        String getServiceDescriptor();

        Set<Scope> getScopes();
    }

    public interface ApiOptions {
        /**
         * Shared empty options instance, made with the marker constructor, which ignores its
         * argument.
         */
        NoOptions NO_OPTIONS = new NoOptions(null);

        public final static class NoOptions implements ApiOptions {
            public NoOptions() {
            }

            public NoOptions(Object marker) {
            }
        }

        public interface AccountOptions extends ApiOptions {
            Account getAccount();
        }

        public interface GoogleSignInOptions extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }
    }

    public abstract static class ClientBuilder<T extends Client, O> extends BuilderBase<T, O> {

        /**
         * Forwards every argument unchanged, so a subclass only needs to override buildClient for
         * both entry points to work.
         */
        @Deprecated
        public T buildClientLegacy(Context context, Looper looper, ClientSettings clientSettings, O options, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            return buildClient(context, looper, clientSettings, options, connectedListener, connectionFailedListener);
        }


        /**
         * The base version always throws UnsupportedOperationException, so a concrete builder must
         * override it before any client can be built.
         */
        public T buildClient(Context context, Looper looper, ClientSettings clientSettings, O options, ConnectionCallbacks connectedListener, OnConnectionFailedListener connectionFailedListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    /**
     * Has no members; it only carries the T and O type parameters for ClientBuilder.
     */
    public static abstract class BuilderBase<T, O> {
    }

    public static class ClientKey<C> {
    }

    public final static class AnyClientKey<C extends Client> extends ClientKey<C> {
    }

    /**
     * The shared type C makes the compiler reject a builder and key whose client types differ.
     */
    public <C extends Client> Api(String name, ClientBuilder<C, O> clientBuilder, AnyClientKey<C> clientKey) {
        this.name = name;
        this.builder = clientBuilder;
    }
}
