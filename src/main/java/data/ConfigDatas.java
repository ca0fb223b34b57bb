package data;

import com.pelroto.resang.ResangUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The tools named by the app config. loading stores the config's web tool and AI tool in
 * ResangUtil; getTools turns them into Tool records.
 */
public class ConfigDatas {

    static ConfigDatas instance;

    public static ConfigDatas getInstance() {
        if (instance == null) {
            instance = new ConfigDatas();
        }
        return instance;
    }

    /**
     * The web tool (title, icon, URL) and the AI tool (title, URL), each only if its URL is set.
     * Empty before the config has arrived.
     */
    public List<Tool> getTools() {
        List<Tool> tools = new ArrayList<>();
        if (ResangUtil.weburl.length() > 0) {
            tools.add(new Tool("web", ResangUtil.webtitle, null, null, null, ResangUtil.webiconurl, ResangUtil.weburl));
        }
        if (ResangUtil.getAiurl().length() > 0) {
            tools.add(new Tool("ai", ResangUtil.getAititle(), null, null, null, null, ResangUtil.getAiurl()));
        }
        return tools;
    }
}
