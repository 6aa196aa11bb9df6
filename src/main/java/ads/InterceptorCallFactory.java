/*
 * Wraps each loader made by a LoaderFactory so that a shared list of HttpInterceptor objects runs
 * twice per request. The first run comes before the load, with no response, and the second comes
 * after a successful load, with the response. newCall builds the delegate and returns an
 * InterceptedCall around it. Both the blocking load and the callback-based setListener go through
 * startChain, and a failed asynchronous load skips the second run.
 */
package ads;

import java.io.IOException;
import java.util.List;

public class InterceptorCallFactory {

    public List<HttpInterceptor> interceptors;

    public AdLoader.LoaderFactory factory;

    public InterceptorCallFactory(AdLoader.LoaderFactory factory, List<HttpInterceptor> interceptors) {
        this.factory = factory;
        this.interceptors = interceptors;
    }

    public AdLoader<?> newCall(AdRequest request) {
        AdLoader<?> call = factory.create(request);
        return new InterceptedCall(call, request);
    }

    public class InterceptedCall<T> implements AdLoader<T> {
        private final AdLoader<T> delegate;
        private final AdRequest request;

        public InterceptedCall(AdLoader<T> delegate, AdRequest request) {
            this.delegate = delegate;
            this.request = request;
        }

        /**
         * A response of null marks the run before the request. Interceptors tell the two runs
         * apart through isRequest.
         */
        private void startChain(AdRequest request, AdResponse<T> response) {
            // An empty list must return early, because proceed reads the element at index 0
            // without a check.
            if (interceptors.size() <= 0) {
                return;
            }
            // Each run builds a new chain, so index starts at 0 and every run begins with the
            // first interceptor.
            InterceptorChain chain = new InterceptorChain(request, response);
            chain.proceed();
        }

        @Override
        public AdResponse<T> load() throws IOException {
            startChain(request, null);
            // If delegate.load throws, the exception propagates and the second interceptor run
            // never happens.
            AdResponse<T> response = delegate.load();
            startChain(request, response);
            return response;
        }

        @Override
        public void setListener(final AdLoadCallback<T> callback) {
            startChain(request, null);
            delegate.setListener(new AdLoadCallback<T>() {

                @Override
                public void onSuccess(AdResponse<T> response) {
                    startChain(request, response);
                    if (null != callback) callback.onSuccess(response);
                }

                @Override
                public void onError(Throwable e) {
                    if (null != callback) callback.onError(e);
                }
            });
        }

        public class InterceptorChain implements HttpInterceptor.Chain {

            private final AdRequest request;
            private final AdResponse<T> response;

            public InterceptorChain(AdRequest request, AdResponse<T> response) {
                this.request = request;
                this.response = response;
            }

            private int index = 0;

            @Override
            public AdRequest getRequest() {
                return request;
            }

            @Override
            public AdResponse<?> getResponse() {
                return response;
            }

            @Override
            public boolean isRequest() {
                return null == response;
            }

            /**
             * An interceptor that returns true stops the chain: with three interceptors where the
             * second returns true, the third is never called. Each further interceptor adds one
             * level of recursion.
             */
            public void proceed() {
                HttpInterceptor interceptor = interceptors.get(index);
                boolean ret = interceptor.intercept(this);
                index++;
                if (!ret && index < interceptors.size()) {
                    proceed();
                }
            }
        }
    }

}
