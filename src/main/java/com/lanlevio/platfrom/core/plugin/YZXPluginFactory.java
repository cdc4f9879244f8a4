/*
 * Loads a plugin by reflection: the manifest key YZX_PLUGIN_ plus the type number, e.g.
 * YZX_PLUGIN_3, names a class built with its no-argument constructor.
 */
package com.lanlevio.platfrom.core.plugin;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.utils.MetaDataUtil;

/**
 * Creates the plugin whose class the manifest setting YZX_PLUGIN_type names.
 */
public class YZXPluginFactory {
    private static final YZXPluginFactory instance = new YZXPluginFactory();

    public static YZXPluginFactory getInstance() {
        return instance;
    }

    // 未配置或无法加载时为null
    public Object factoryCreated(int type) {
        try {
            // The manifest is read through YZXSDK's activity; before setActivity this fails and
            // null is returned.
            String name = MetaDataUtil.getMetaData(YZXSDK.getInstance().getActivity(), "YZX_PLUGIN_" + type);
            return name == null ? null : Class.forName(name).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
