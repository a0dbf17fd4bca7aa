package app.net.header;

public class RequestHeaderParam {
    public String sign;
    public String client;
    public String timestamp;


    @Override
    public String toString() {
        return "RequestHeaderParam{" +
                "sign='" + sign + '\'' +
                ", client='" + client + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
