/*
 * Works as an OkHttp interceptor that reads the cached token on every call. When the server
 * answers 401, it publishes that token to authError subscribers. The subject is hot, so only
 * subscribers present at that moment get the event. It is delivered on the main thread, while
 * intercept runs on the network call's thread.
 */
package lanlerel.momentum.app.data.auth;

import androidx.annotation.NonNull;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import lanlerel.momentum.app.domain.auth.AuthErrorRepository;
import lanlerel.momentum.app.domain.auth.TokenCacheRepository;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the cached token in the "tnx" header of every request; a 401 answer to a request that
 * carried a token is an auth error.
 */
public class HttpAuthErrorRepository implements AuthErrorRepository, Interceptor {
    private static final int HTTP_UNAUTHORIZED = 401;

    @NonNull
    private final PublishSubject<Object> authErrorSubject = PublishSubject.create();
    @NonNull
    private final TokenCacheRepository tokenCacheRepository;

    public HttpAuthErrorRepository(@NonNull final TokenCacheRepository tokenCacheRepository) {
        this.tokenCacheRepository = tokenCacheRepository;
    }

    @Override
    public Observable<Object> authError() {
        return authErrorSubject.observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    @Override
    public Response intercept(@NonNull final Chain chain) throws IOException {
        // The token is read per request, so a token stored or cleared later applies to the next
        // call without rebuilding the client.
        final String token = tokenCacheRepository.getToken();
        // header replaces any tnx value the request already had, and with no token the request
        // goes out unchanged.
        final Request request = token == null
                ? chain.request()
                : chain.request().newBuilder().header("tnx", token).build();
        final Response response = chain.proceed(request);
        if (response.code() == HTTP_UNAUTHORIZED && token != null) {
            authErrorSubject.onNext(token);
        }
        // The response is returned unchanged either way, so callers still see the 401 themselves.
        return response;
    }
}
