package app.taskcache;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.net.OnHttpEventListener;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;
import app.http.monitor.HttpRequest;
import app.http.monitor.NetConstants;

/**
 * Posts the cached task ids and versions to the config endpoint, then schedules each returned task
 * whose version changed.
 */
public class ConfigSyncTask extends Task {

    public String oldUser;

    public ConfigSyncTask(int taskId,String oldUser) {
        super(taskId);
        this.oldUser = oldUser;
        this.enabled = true;
    }

    @Override
    public void execute() {
        try {
            // The query has the form tasks=5,7&versions=0,3, optionally followed by &data=..., and
            // is split back into its fields below.
            String query = buildTaskParams();
            if (StringUtils.isBlank(query)){
                return;
            }
            Map<String,String> params = new HashMap<>();
            String [] nameVals = query.split("&");
            if(nameVals.length > 0){
                for(String item : nameVals){
                    // Only the text between the first and second '=' is kept. Pairs with no value
                    // are left out.
                    String [] v = item.split("=");
                    if(v.length > 1){
                        params.put(v[0],v[1]);
                    }
                }
            }
            Map<String,String> postBody = new HashMap<>();
            // A key missing from the query puts null into the post body.
            postBody.put("tasks",params.get("tasks"));
            postBody.put("versions",params.get("versions"));
            postBody.put("data", params.get("data"));
            postBody.put("oldUser", oldUser);
            postBody.put("package", APP.getPackageName());
            String url = "https://api.taskconfig.example/common/task/configure";
            RequestUtil.onPostData(url, postBody, new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpRequest httpRequest, int event, Object args) {
                    //5：响应内容，10：响应头
                    if (event == 5){
                        try {
                            JSONObject jsonObject = new JSONObject((String) args);
                            // If "body" is absent, getJSONObject throws and nothing is scheduled.
                            // A missing data array also schedules nothing.
                            jsonObject = jsonObject.getJSONObject("body");
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            int len = jsonArray == null ? 0 : jsonArray.length();
                            for (int i = 0; i < len; i++) {
                                Task task = parseTask(jsonArray.getJSONObject(i));
                                if (task != null){
                                    // parseTask returns null for unchanged versions. Those are
                                    // reported through notifyTaskStatus instead.
                                    TaskAlarmScheduler.getInstance().scheduleTask(task);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (event == 10){
                        Map<String,String> header = (Map<String, String>) args;
                        if (header != null && !header.isEmpty()) {
                            // Only the lowercase header key "date" is looked up.
                            String serverDate = header.get("date");
                            if (!StringUtils.isBlank(serverDate)) {
                                try {
                                    // The stored value is server time minus local time in ms. For
                                    // example, a server running 5 000 ms ahead stores 5000.
                                    Date date = new Date(serverDate);
                                    long mServerDate = date.getTime();
                                    NetConstants.lastRequestTime = mServerDate - System.currentTimeMillis();
                                    SPHelperTemp.getInstance().setLong("ServerDateLen", NetConstants.lastRequestTime);
                                    LOG.I("LOG", "time:" + mServerDate);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private String buildRefreshParams(){
        String res = "";
        // A non-blank stored refresh list takes priority over the cache scan in buildTaskParams.
        String refresh = SPHelperTemp.getInstance().getString("push_refresh_pull", "");
        try {
            if (StringUtils.isNullString(refresh)) {
                return res;
            }
            JSONObject jo = new JSONObject(refresh);
            JSONArray arr = jo.optJSONArray("refresh");
            int len = arr == null ? 0 : arr.length();
            StringBuilder tasks = new StringBuilder();
            StringBuilder versions = new StringBuilder();
            for (int i = 0; i < len; i++) {
                jo = arr.getJSONObject(i);
                // A missing id or ver defaults to "0". For example, [{id:7,ver:3},{id:9}] gives
                // tasks=7,9&versions=3,0.
                String tmp = jo.optString("id", "0");
                String tmp2 = jo.optString("ver", "0");
                tasks.append(tmp);
                tasks.append(",");
                versions.append(tmp2);
                versions.append(",");
            }
            if(tasks.length() == 0 || versions.length() == 0){
                return res;
            }
            // Drops the trailing comma from each list.
            tasks.deleteCharAt(tasks.length() - 1);
            versions.deleteCharAt(versions.length() - 1);
            res = buildQueryString(tasks.toString(), versions.toString(), null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }

    private String buildTaskParams(){
        int plugSize;
        String queryStr;
        List<File> cacheFiles = DataCache.getInstance().listCacheFiles();
        plugSize = cacheFiles == null ? 0 : cacheFiles.size();
        // Sources in priority order: the stored refresh list; then every known id, when no cache
        // files exist; then the due cache files plus ids that have no file.
        if (StringUtils.isBlank(queryStr = buildRefreshParams())) {
            if (plugSize == 0) {//没有任务缓存文件
                LOG.I("LOG", "initTaskIds");
                queryStr = TaskAlarmController.buildTaskQuery();
            } else {
                StringBuilder taskIds = new StringBuilder();
                StringBuilder versions = new StringBuilder();
                for (int i = 0; i < plugSize; i++) {
                    File plugF = cacheFiles.get(i);
                    // A file named task_100 splits so that names[1] is "100", which is used as the
                    // cache key.
                    String[] names = plugF.getName().split("_");
                    if (names.length >= 2) {//只处理形如 task_100 的文件
                        String content = DataCache.getInstance().readFile(names[1]);
                        // parseTaskInfo returns null unless the cached task is enabled and
                        // overdue, so only due tasks are listed.
                        String[] taskContent = parseTaskInfo(content);
                        if (taskContent != null && taskContent.length > 1) {
                            taskIds.append(taskContent[0]);
                            taskIds.append(",");
                            versions.append(StringUtils.isBlank(taskContent[1]) ? "0" : taskContent[1]);
                            versions.append(",");
                        }
                    }
                }
                //补充本地没有缓存文件的任务，版本记为 0
                Integer[] missingIds = TaskAlarmController.findMissingTaskIds();
                int numTasks = missingIds == null ? 0 : missingIds.length;
                for (int i = 0; i < numTasks; i++) {
                    taskIds.append(missingIds[i]).append(",");
                    versions.append("0,");
                }

                int fixBU2 = taskIds.length();
                int fixBU3 = versions.length();
                // With nothing due and no ids missing, the query is empty and execute sends
                // nothing.
                if (fixBU2 != 0 && fixBU3 != 0) {
                    taskIds.deleteCharAt(fixBU2 - 1);
                    versions.deleteCharAt(fixBU3 - 1);
                } else {
                    return "";
                }
                String attachedParams = null;
                try {
                    // Plugin versions are attached whenever task 17 is one of the listed ids.
                    if (("," + taskIds + ",").indexOf("," + TaskAlarmController.TASK_ID_17 + ",") >= 0) {
                        HashMap<String, Double> mapRes = new HashMap<>();
                        HashMap<String, Double> mapLocal = PluginManager.getInstalledPlugin();//获取已安装的插件信息
                        HashMap<String, Double> mapAssets = PluginManager.getDefaultPlugin();//获取默认插件信息
                        // Defaults go in first. An installed plugin replaces its entry only when
                        // its version is higher, and installed plugins that are absent from the
                        // defaults are not added.
                        if (mapAssets != null) {
                            mapRes.putAll(mapAssets);
                        }
                        if (mapLocal != null) {
                            Set<String> keys = mapLocal.keySet();
                            for (String key : keys) {
                                if (mapRes.containsKey(key)) {
                                    Double assetV = mapRes.get(key);
                                    Double localV = mapLocal.get(key);
                                    if (assetV != null && localV != null && assetV < localV) {// 取新的版本，上传给服务器
                                        mapRes.put(key, mapLocal.get(key));
                                    }
                                }
                            }
                        }
                        JSONObject json = new JSONObject();
                        JSONArray jsonarr = new JSONArray();
                        for (String key : mapRes.keySet()) {
                            JSONObject tmp = new JSONObject();
                            try {
                                tmp.put("id", key);
                                tmp.put("version", mapRes.get(key));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonarr.put(tmp);
                        }
                        // The result has the shape {"17":[{"id":...,"version":...}]}.
                        json.put(String.valueOf(TaskAlarmController.TASK_ID_17), jsonarr);
                        attachedParams = json.toString();
                    }
                }catch (Exception e){
                    // A failure here leaves attachedParams null, so the query is sent without
                    // data.
                    e.printStackTrace();
                }
                queryStr = buildQueryString(taskIds.toString(), versions.toString(), attachedParams);
            }
        } else {
            LOG.I("LOG", "force:" + queryStr);
        }
        return queryStr;
    }

    /**
     * 根据服务器返回的字段生成任务对象，并处理版本未变化时的通知。
     *
     * @param json 单个任务节点。
     * @return 需要继续调度的任务对象，若无效则返回 null。
     */
    private Task parseTask(JSONObject json){
        if (json == null){
            return null;
        }
        Task task = null;
        try {
            // A missing task id defaults to TASK_ID_0, and a missing interval defaults to 0.
            int task_id = json.optInt(TaskAlarmController.TASK_KEY,TaskAlarmController.TASK_ID_0);
            long interval = json.optInt(TaskAlarmController.INTERVAL_KEY,TaskAlarmController.TASK_ID_0);
            String version = json.optString(TaskAlarmController.VERSION_KEY,"");
            // The flag is true only for "Y" in either case. An absent flag means the task is
            // disabled.
            boolean flag = json.optString(TaskAlarmController.FLAG_KEY,"N").equalsIgnoreCase("Y");
            long preTime = json.optLong(TaskAlarmController.PRE_TIME_KEY,0);
            String data = json.optString(TaskAlarmController.DATA_KEY,"");
            int route = json.optInt(TaskAlarmController.ROUTE_KEY,0);

            String dataStr = DataCache.getInstance().readFile(String.valueOf(task_id));
            if (!StringUtils.isBlank(dataStr)){
                JSONObject jo = new JSONObject(dataStr);
                String oldVersion = jo.optString(TaskAlarmController.VERSION_KEY,"");
                String oldData = jo.optString(TaskAlarmController.DATA_KEY, "");
                // Versions are compared case-insensitively with the cached copy. On a match, the
                // cache is refreshed, the listener gets the old and new data, and no task is
                // scheduled.
                boolean equals = oldVersion.equalsIgnoreCase(version);
                LOG.I("LOG","TaskId:"+task_id+" Version:"+oldVersion+" equalsIgnoreCase:"+equals);
                if (equals){		//版本相同
                    DataCache.getInstance().refreshTask(String.valueOf(task_id));
                    TaskAlarmScheduler.getInstance().notifyTaskStatus(task_id, version,
                            DataCache.getInstance().getFilePath(String.valueOf(task_id)), oldData, data);
                    return null;
                }
            }
            // A new or changed task. state comes from route, so route 1 fetches data as a URL
            // first.
            task = new Task(task_id);
            task.populate(preTime,interval,flag,version,data,route);
        }catch (Exception e){
            // An exception before construction returns null.
            e.printStackTrace();
        }
        return task;
    }

    private String [] parseTaskInfo(String content){
        String [] res = null;
        try {
            JSONObject jsonObject = new JSONObject(content);
            int task_id = jsonObject.getInt(TaskAlarmController.TASK_KEY);
            String version = jsonObject.getString(TaskAlarmController.VERSION_KEY);
            long interval = jsonObject.getLong(TaskAlarmController.INTERVAL_KEY);
            // A missing preTime defaults to now, which makes the task not due.
            long preTime = jsonObject.optLong(TaskAlarmController.PRE_TIME_KEY, System.currentTimeMillis());
            String flag = jsonObject.getString(TaskAlarmController.FLAG_KEY);
            long currentTime = System.currentTimeMillis();
            // Due only when interval is positive, more than interval*1000 ms have passed, and flag
            // is y in either case. For example, interval 600 with preTime 700 000 ms ago
            // qualifies.
            if( (interval > 0 && (currentTime - preTime > interval * 1000)) && flag.equalsIgnoreCase("y")){
                res = new String[]{String.valueOf(task_id),version};
            }
        }catch (Exception e){
        }
        return res;
    }


    private String buildQueryString(String tasks,String versions,String data){
        // Both lists are required. data is optional and is appended unencoded.
        if(StringUtils.isBlank(tasks) || StringUtils.isBlank(versions)){
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("tasks=");
        builder.append(tasks);
        builder.append("&versions=");
        builder.append(versions);
        if (!TextUtils.isEmpty(data)) {
            builder.append("&data=");
            builder.append(data);
        }
        return builder.toString();
    }
}
