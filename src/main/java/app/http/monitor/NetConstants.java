/*
 * Shared constants for the monitor package: integer result codes, error message texts, HTTP header
 * names, two test IP addresses, tool names and string keys. Every member is public static, and all
 * are final except lastRequestTime, a mutable long.
 */
package app.http.monitor;

public class NetConstants {

	/**
	 * The only non-final member, so any code can overwrite it; it starts at 0.
	 */
	public static long lastRequestTime = 0;

	/**
	 * Result codes repeat values across names; for example ELSE, IMPORT, M0 and M_LOWER are all 0.
	 * Compare against the specific constant, because a number alone does not tell which one was
	 * meant.
	 */
	public static final int RESULT_CODE_ELSE = 0;

	public static final int RESULT_CODE_GOTO = 1;

	public static final int RESULT_CODE_IMPORT = 0;

	public static final int RESULT_CODE_LONG = 2;

	public static final int RESULT_CODE_THIS = 3;

	public static final int RESULT_CODE_VOID = 4;

	public static final int RESULT_CODE_BREAK = 5;

	public static final int RESULT_CODE_SUPER = 6;

	public static final int RESULT_CODE_THROW = 7;

	public static final int RESULT_CODE_SWITCH = 8;

	public static final int RESULT_CODE_THROWS = 9;

	/**
	 * The only negative result code.
	 */
	public static final int RESULT_CODE_CHAR = -1;

	public static final int RESULT_CODE_FLOAT = 4;

	public static final int RESULT_CODE_SHORT = 5;

	public static final int RESULT_CODE_RETURN = 6;

	public static final int RESULT_CODE_CLASS = 1;

	public static final int RESULT_CODE_FINAL = 3;

	public static final int RESULT_CODE_CONST = 2;

	public static final int RESULT_CODE_PUBLIC = 2;

	public static final int RESULT_CODE_STATIC = 7;

	/**
	 * BOOLEAN and DEFAULT are 10 and 11, the same values as C/V and D/W.
	 */
	public static final int RESULT_CODE_BOOLEAN = 10;

	public static final int RESULT_CODE_DEFAULT = 11;
	
	public static final int RESULT_CODE_NATIVE = 1;

	public static final int RESULT_CODE_L = 2;

	public static final int RESULT_CODE_M = 3;

	public static final int RESULT_CODE_N = 4;

	public static final int RESULT_CODE_O = 5;

	public static final int RESULT_CODE_P = 6;

	public static final int RESULT_CODE_Q = 7;

	/**
	 * S and R are the largest codes, 999 and 998; L_LOWER is 699.
	 */
	public static final int RESULT_CODE_S = 999;

	public static final int RESULT_CODE_R = 998;

	public static final int RESULT_CODE_K = 1;

	public static final int RESULT_CODE_M0 = 0;

	public static final int RESULT_CODE_N0 = 1;

	public static final int RESULT_CODE_O0 = 2;

	public static final int RESULT_CODE_P0 = 3;

	/**
	 * Deprecated, yet its value 1 is still shared with GOTO, CLASS, NATIVE, K and N0.
	 */
	@Deprecated
	public static final int RESULT_CODE_N_LOWER = 1;

	/**
	 * Deprecated; 3 also belongs to THIS, FINAL, M and P0.
	 */
	@Deprecated
	public static final int RESULT_CODE_O_LOWER = 3;

	public static final int RESULT_CODE_P_LOWER = 4;

	public static final int RESULT_CODE_Q_LOWER = 5;

	public static final int RESULT_CODE_R_LOWER = 6;

	public static final int RESULT_CODE_S_LOWER = 7;

	public static final int RESULT_CODE_M_LOWER = 0;

	public static final int RESULT_CODE_L_LOWER = 699;

	public static final int RESULT_CODE_KLOWER = 18;

	/**
	 * M2 is 9, equal to U and THROWS.
	 */
	public static final int RESULT_CODE_M2 = 9;

	/**
	 * Letter codes pair up by value; for example A and T are both 8, and C and V are both 10.
	 */
	public static final int RESULT_CODE_A = 8;

	public static final int RESULT_CODE_T = 8;

	public static final int RESULT_CODE_U = 9;

	public static final int RESULT_CODE_C = 10;

	public static final int RESULT_CODE_V = 10;

	public static final int RESULT_CODE_D = 11;

	public static final int RESULT_CODE_W = 11;

	public static final int RESULT_CODE_X_LOWER = 12;

	public static final int RESULT_CODE_Y_LOWER = 13;

	public static final int RESULT_CODE_E = 12;

	public static final int RESULT_CODE_F = 13;

	public static final int RESULT_CODE_G = 14;
	
	public static final int RESULT_CODE_H = 15;
	
	public static final int RESULT_CODE_I = 16;
	
	/**
	 * 17 is the top of the run E through J, which covers 12 to 17.
	 */
	public static final int RESULT_CODE_J = 17;

	/**
	 * Human-readable error texts; each string is distinct from the others.
	 */
	public static final String ERROR_NET_INVALID = "net invalid";

	public static final String ERROR_STATUS_4XX = "status 4xx error";

	public static final String ERROR_CONNECT_TIMEOUT = "connect timeout";

	public static final String ERROR_RECV_TIMEOUT = "recv timeout";

	public static final String ERROR_STATUS_481 = "status 481 error";

	public static final String ERROR_STATUS_5XX = "status 5xx error";

	public static final String ERROR_URL = "url error";

	public static final String ERROR_LOCATION_MAX = "location max";

	public static final String ERROR_DNS = "dns fail";

	public static final String ERROR_REQUEST_HEADER = "requst header error";

	public static final String ERROR_STATUS_PARSE = "status parse error";

	public static final String ERROR_STATUS_304 = "status 304 error";

	public static final String ERROR_GZIP = "gzip fail";

	public static final String ERROR_CHUNKED = "chunked error";

	public static final String ERROR_RECV_BODY = "recv body error";

	public static final String ERROR_STATUS_UNKNOWN = "status unknow error";

	public static final String ERROR_RESPONSE_HEADER = "response header error";

	public static final String ERROR_WML = "wml error";

	public static final String ERROR_FILE_WRITE = "file write error";

	/**
	 * Same text as HEADER_CONTENT_TYPE_2, so either constant names the same header.
	 */
	public static final String HEADER_CONTENT_TYPE = "Content-Type";

	public static final String TEST_IP_A = "10.0.0.200";

	public static final String TEST_IP_B = "10.0.0.172";

	public static final String HEADER_USER_AGENT = "User-Agent"; //http request

	public static final String HEADER_ACCEPT = "Accept";//http request

	public static final String HEADER_CONTENT_TYPE_2 = "Content-Type";//http request

	public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";//http request

	public static final String HEADER_LAST_MODIFIED = "Last-Modified";//http response

	/**
	 * HTTP header names are case-insensitive, so this spelling matches an ETag header only under a
	 * case-insensitive comparison.
	 */
	public static final String HEADER_ETAG = "Etag";//http response

	public static final String HEADER_CONTENT_LENGTH = "Content-Length";//http response

	public static final String HEADER_CONTENT_RANGE = "Content-Range";//http response

	public static final String HEADER_EXPIRES = "Expires";//http response

	public static final String HEADER_CONTENT_ENCODING = "Content-Encoding";//http response

	public static final String HEADER_CACHE_CONTROL = "Cache-Control";//http response

	public static final String HEADER_SERVER = "Server";//http response

	public static final String HEADER_DATE = "Date";//http response

	
	
	/**
	 * Tool names, and below them string keys that are all distinct from each other.
	 */
	public static final String TOOL_PING = "ping";
	public static final String TOOL_TRACEROUTE = "traceroute";
	public static final String KEY_ERROR_NAME = "error_name";
	public static final String KEY_ERROR_DETAIL = "error_detail";
	public static final String KEY_QUERY = "query";
	public static final String KEY_MORE = "more";
	public static final String KEY_CODE = "code";
	public static final String KEY_HOST = "host";
	public static final String KEY_LOCAL_IP = "localIP";
	public static final String KEY_LOCAL_DNS = "localDNS";
	public static final String KEY_LOCAL_GATEWAY = "localGateway";
	public static final String KEY_FIXED  = "fixed";
	public static final String KEY_API  = "api";
	public static final String KEY_TYPE  = "type";
	public static final String KEY_IP  = "ip";




}
