/*
 * Stand-in for qiniu's upload host (its hosts can't be reached here): replaces the served
 * library's FixedZone, so that its fixed zones (zone0 ... zoneAs0), which the screens build their
 * upload configuration with, send uploads to the backend stand-in's upload route, the base URL
 * of the one setting insurance.backend (UrlConfig.host). A zone made from hosts of its own keeps
 * them. Keeps the members the library's uploaders call.
 */
package com.qiniu.android.common;

import com.zallero.insurance.config.UrlConfig;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FixedZone extends Zone {
    public static final Zone zone0 = backend();
    public static final Zone zone1 = backend();
    public static final Zone zone2 = backend();
    public static final Zone zoneNa0 = backend();
    public static final Zone zoneAs0 = backend();

    private ZoneInfo zoneInfo;

    public FixedZone(ZoneInfo zoneInfo) {
        this.zoneInfo = zoneInfo;
    }

    public FixedZone(String[] upDomains) {
        this(createZoneInfo(upDomains));
    }

    private static Zone backend() {
        return new FixedZone(new String[]{UrlConfig.host.replaceFirst("^https?://", "").replaceAll("/+$", "")});
    }

    public static ZoneInfo createZoneInfo(String[] upDomains) {
        List<String> list = new ArrayList<>();
        Map<String, Long> map = new ConcurrentHashMap<>();
        for (String domain : upDomains) {
            list.add(domain);
            map.put(domain, 0L);
        }
        return new ZoneInfo(0, list, map);
    }

    @Override
    public synchronized String upHost(String token, boolean useHttps, String frozenDomain) {
        return upHost(zoneInfo, useHttps, frozenDomain);
    }

    @Override
    public void preQuery(String token, QueryHandler complete) {
        complete.onSuccess();
    }

    @Override
    public boolean preQuery(String token) {
        return true;
    }

    @Override
    public synchronized void frozenDomain(String upHostUrl) {
        if (upHostUrl != null) {
            zoneInfo.frozenDomain(URI.create(upHostUrl).getHost());
        }
    }
}
