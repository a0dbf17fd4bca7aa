package app.net.header;

import java.util.Map;

import app.net.ApiClient;

public abstract class ApiServiceHolder<T> {

    public T service;

    public abstract String baseUrl();
    public abstract Class<T> serviceClass();
    public boolean isDebugMode() {
        return false;
    }

    public T getService() {
        if (service == null) {
            service = ApiClient.createRetrofit(baseUrl() + pathPrefix()).create(serviceClass());
        }
        return service;
    }

    public RequestHeaderParam buildHeaderParam(boolean includeSign, Map<String, String> extraParams){
        return RequestHeaderFactory.createHeaderParam(includeSign,extraParams);
    }

    public String pathPrefix() {
        return "";
    }


}
