package com.misaza.dancevideo.api;

import com.misaza.dancevideo.MainApplication;
import com.misaza.dancevideo.utils.DateUtil;
import com.dranezo.lib.encrypt.MD5;
import com.dranezo.lib.net.api.HttpResult;
import com.dranezo.lib.net.api.HttpWorker;
import com.dranezo.lib.net.api.RequestPrepare;
import com.dranezo.lib.net.param.Method;
import com.dranezo.lib.utils.NetworkUtil;
import com.dranezo.lib.utils.Utils;

public class ApiManager {

    public static final String NEWS_LIST_URL = "http://news.coohua.com/public/getNewsList.do";

    public static final String VIDEO_URL = "http://waqu.com/v4/qudan/videos.json";

    public static final String DISCOVER_ITEM_URL = "http://solr.51tv.com/solr/spiderVideoIndex/select/";

    public static final String DISCOVER_DETAIL_URL = "http://tujie.ikuaishou.com/tuwen/weixinShare.jsp?id=";

    private static final String VIDEO_PAGE_SIZE = "10";

    private static final String DEFAULT_SID = "6903c5d9d5144bd6bd52263c529b5ddb";

    private static String getSid() {
        String sid = DEFAULT_SID;
        String mac = NetworkUtil.getLocalMacAddress(MainApplication.getInstance());
        if (!Utils.isEmpty(mac)) {
            sid = MD5.strToMD5(mac);
        }

        return sid;
    }

    private static String getQDID() {
        String qdid;
        long stepTime = DateUtil.parse2Long("2016-05-08 19:00:00", "yyyy-MM-dd HH:mm:ss");
        // days since epoch
        int stepDay = (int) (stepTime / 86400000L);
        int currentDay = (int) (System.currentTimeMillis() / 86400000L);
        if (currentDay <= stepDay) {
            qdid = "56306ae2cecaab2ff51c933a";
        } else {
            qdid = "548bba8e84b5e30222dbfb60";
        }

        return qdid;
    }

    public static HttpResult getVideoContent(String start) {
        RequestPrepare prepare = new RequestPrepare(Method.GET, VIDEO_URL);
        prepare.setReqParam("platform", "and");
        prepare.setReqParam("appName", "and");
        prepare.setReqParam("profile", "general_video");
        prepare.setReqParam("sid", getSid());
        prepare.setReqParam("partner", "0005");
        prepare.setReqParam("appVersion", "3.3.7");
        prepare.setReqParam("qdid", getQDID());

        prepare.setReqParam("size", VIDEO_PAGE_SIZE);
        prepare.setReqParam("start", start);

        prepare.setReqParam("isMakeQudan", "false");
        prepare.setReqParam("posByHistory", "false");

        return HttpWorker.getInstance().request(prepare);
    }

    private static String getUk() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("4,");
        long now = System.currentTimeMillis();
        buffer.append(AndroidParam.getNewUid(now)).append(',');
        buffer.append(AndroidParam.getDeviceKey(now)).append(',');
        buffer.append(AndroidParam.getPhoneKey(now)).append(',');
        buffer.append(AndroidParam.getModelKey(now)).append(',');
        buffer.append(AndroidParam.getIMSIKey(now)).append(',');
        buffer.append(AndroidParam.getAndroidId(now)).append(',');
        buffer.append(AndroidParam.getSerialNumber(now));

        return buffer.toString();
    }

    private static String getVk() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("2,").append(AndroidParam.getVersionNameKey()).append(',');
        buffer.append(AndroidParam.getNetworkInfoKey());

        return buffer.toString();
    }

    public static HttpResult getNewsContent(int lastIdx, int version, String userId) {
        String format = "{\"idx\":%s,\"version\":%s,\"coohuaId\":%s}";
        String param = String.format(format, lastIdx, version, userId == null ? "null" : userId);
        RequestPrepare prepare = new RequestPrepare(Method.POST, NEWS_LIST_URL);
        prepare.setReqHeader("u-key", getUk());
        prepare.setReqHeader("v-key", getVk());

        prepare.setReqParam("request", param);

        return HttpWorker.getInstance().request(prepare);
    }

    public static HttpResult getDiscoverItems(int page) {
        RequestPrepare prepare = new RequestPrepare(Method.GET, DISCOVER_ITEM_URL);
        prepare.parseDomainToIp = false;
        prepare.setReqParam("q", "*%3A*");
        prepare.setReqParam("sort", "lastmodify+desc");
        prepare.setReqParam("start", String.valueOf(page));
        prepare.setReqParam("rows", "20");
        prepare.setReqParam("fq", "type%3A26+OR+type%3A25+OR+type%3A27+OR+type%3A28+OR+type%3A29+OR+type%3A31+OR+type%3A32");
        prepare.setReqParam("wt", "json");

        return HttpWorker.getInstance().request(prepare);
    }

    public static String getDiscoverDetailUrl(String discoverId) {
        StringBuilder builder = new StringBuilder();
        builder.append(DISCOVER_DETAIL_URL).append(discoverId);

        return builder.toString();
    }

}
