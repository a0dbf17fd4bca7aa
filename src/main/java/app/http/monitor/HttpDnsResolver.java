package app.http.monitor;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * Own dns resolver.
 * <p>
 * Lookup order: custom hosts, the cached system resolver result, the DNSPod HTTP DNS service
 * when the system result is not one of the expected addresses or is missing, the fallback
 * results and finally {@link Dns#SYSTEM}.
 * <p>
 * most of its methods are static, so call it by {@code HttpDnsResolver.yourMethod}
 */
public class HttpDnsResolver implements Dns {

    public static final String DNS_URL_PREFIX = "http://119.29.29.29/d?dn=";

    /**
     * Expected addresses per host; a resolved address outside them counts as hijacked.
     */
    public static volatile ConcurrentHashMap<String, List<InetAddress>> hijackedResults = new ConcurrentHashMap<>();

    /**
     * dnspod cache
     */
    public static volatile ConcurrentHashMap<String, InetAddress> dnspodCache = new ConcurrentHashMap<String, InetAddress>();

    /**
     * os resolving cache
     */
    public static volatile ConcurrentHashMap<String, InetAddress> resolvedCache = new ConcurrentHashMap<String, InetAddress>();

    /**
     * Custom host addresses
     */
    public static volatile ConcurrentHashMap<String, InetAddress> customHosts = new ConcurrentHashMap<String, InetAddress>();

    /**
     * Fallback addresses, used when no other lookup gave an address.
     */
    public static volatile ConcurrentHashMap<String, List<InetAddress>> fallbackResults = new ConcurrentHashMap<String, List<InetAddress>>();

    public HttpDnsResolver() {

    }

    /**
     * Set hijacked results.
     *
     * @param hijackedResults the hijacked results
     */
    public static void setHijackedResults(ConcurrentHashMap<String, List<InetAddress>> hijackedResults) {
        HttpDnsResolver.hijackedResults = hijackedResults;
    }

    /**
     * Set custom hosts.
     *
     * @param customHosts the custom hosts
     */
    public static void setCustomHosts(ConcurrentHashMap<String, InetAddress> customHosts) {
        HttpDnsResolver.customHosts = customHosts;
    }

    /**
     * Gets the cache of addresses resolved by the system.
     *
     * @return the resolved address cache
     */
    public static ConcurrentHashMap getResolvedCache() {
        return resolvedCache;
    }

    /* (non-Javadoc)
     * @see Dns#lookup(java .lang.String)
     */
    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        if (host == null) {
            throw new UnknownHostException("hostname == null");
        }

        /** first deal with custom host.*/
        InetAddress customAddr = null;
        if (customHosts.containsKey(host)) {
            customAddr = customHosts.get(host);
            if (customAddr != null) {
                return Collections.singletonList(customAddr);
            }
        }

        /** query host to check there is an ip or not. */
        InetAddress resolvedAddr = null;
        if (!resolvedCache.containsKey(host)) {
            try {
                resolvedAddr = NetUtils.resolveIpv4(host);
            } catch (Exception e) {
            }

            if (resolvedAddr != null) {
                resolvedCache.put(host, resolvedAddr);
            }

        } else {
            resolvedAddr = resolvedCache.get(host);
            /** refresh the cached address in the background */
            NetExecutor.execute(new HostResolveTask(host));

        }

        if (hijackedResults.containsKey(host)) {
            List<InetAddress> localResults = hijackedResults.get(host);

            if (localResults != null) {

                /** check result invalid. */
                boolean isResultsInvalid = !localResults.contains(resolvedAddr);
                if (isResultsInvalid) {

                    if (resolvedAddr != null) {
                        HttpMonitor.logMessage(-1L, false, "dns hijack::" + resolvedAddr.toString());
                    }
                    /** get in dnspod cache. */
                    InetAddress dnspodsAddr = dnspodCache.get(host);

                    if (dnspodsAddr == null) {
                        dnspodsAddr = queryDnspod(host);

                        if (dnspodsAddr != null) {
                            HttpMonitor.logMessage(-1L, false, "getDnspod ip:" + dnspodsAddr.toString());
                            dnspodCache.put(host, dnspodsAddr);
                        } else {
                            /* get fail. */
                            HttpMonitor.reportEvent(6, host);
                        }

                    }

                    if (dnspodsAddr != null) {
                        if (resolvedAddr != null) {
                            HttpMonitor.logMessage(-1L, false, "fixdns:" + resolvedAddr.toString() + "->"
                                    + dnspodsAddr.toString());
                        }
                        HttpMonitor.reportEvent(1, host, resolvedAddr, true);
                        return Collections.singletonList(dnspodsAddr);

                    } else {
                        HttpMonitor.reportEvent(1, host, resolvedAddr, false);
                    }
                }
            }
        }

        if (resolvedAddr != null) {
            return Collections.singletonList(resolvedAddr);

        } else {
            InetAddress dnspodAddr = dnspodCache.get(host);

            if (dnspodAddr == null) {
                dnspodAddr = queryDnspod(host);
            }

            if (dnspodAddr != null) {
                return Collections.singletonList(dnspodAddr);
            } else if (fallbackResults.containsKey(host)) {
                List<InetAddress> fallbackResultsList = fallbackResults.get(host);
                return fallbackResultsList;
            }

            return Dns.SYSTEM.lookup(host);
        }

    }

    /**
     * Resolves the host through the DNSPod HTTP DNS service.
     *
     * @return address of the given host, or null if the query failed.
     */
    public static InetAddress queryDnspod(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        InetAddress resultAddr = null;
        try {
            String dnsUrl = DNS_URL_PREFIX + domain;

            URL url = new URL(dnsUrl);
            HttpURLConnection urlConn = (HttpURLConnection) url
                    .openConnection();
            urlConn.setConnectTimeout(10 * 1000);
            urlConn.setReadTimeout(20 * 1000);
            urlConn.setUseCaches(false);

            int responseCode = urlConn.getResponseCode();
            if (responseCode == 200) {
                InputStream actualResponse = urlConn.getInputStream();
                if (actualResponse != null) {
                    String result = NetUtils
                            .readStreamToString(actualResponse);
                    if (!TextUtils.isEmpty(result)) {
                        String firstAddr = result.split(";")[0].trim();
                        if (!TextUtils.isEmpty(firstAddr)) {
                            resultAddr = InetAddress.getByName(firstAddr);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultAddr;
    }

    /**
     * Resolves a host through the system resolver and refreshes the cache.
     */
    public static class HostResolveTask implements Runnable {

        public String host;

        public HostResolveTask(String host) {
            this.host = host;
        }

        @Override
        public void run() {

            try {
                if (!TextUtils.isEmpty(host)) {
                    InetAddress address = NetUtils.resolveIpv4(host);
                    if (address != null) {
                        getResolvedCache().put(host, address);
                    }
                }

            } catch (Throwable e) {
                HttpMonitor.reportEvent(5, host);
            }
        }

    }

    /**
     * Sets fallback results.
     *
     * @param results The results.
     */
    public static void setFallbackResults(ConcurrentHashMap<String, List<InetAddress>> results) {
        if (results == null) {
            fallbackResults.clear();
            return;
        }
        fallbackResults = results;
    }

}
