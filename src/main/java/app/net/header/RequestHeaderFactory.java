package app.net.header;

import app.core.AppFacade;

import java.util.Map;

public class RequestHeaderFactory
{


    public static RequestHeaderParam createHeaderParam(boolean includeSign, Map<String, String> extraParams)
    {
        return AppFacade.buildParams(includeSign, extraParams);
    }
}
