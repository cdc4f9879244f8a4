/*
 * Supplies the device OAID and prefers a value set from outside over one read through a plugin.
 * init asks YZXPluginFactory for plugin 4, falls back to DefaultOaid when the factory returns
 * null, and initialises that plugin with the application. Before init, the async getter returns
 * without calling back, and the sync getter returns an external value or an empty string.
 */
package com.lanlevio.platfrom.core.plugin.oaid;

import android.app.Application;
import android.util.Log;

import com.lanlevio.platfrom.core.plugin.YZXPluginFactory;
import com.lanlevio.platfrom.imlp.oaid.DefaultOaid;

/**CP得oaid接口
 * 获取OaId入口
 */
public class YZXOaid {
    public static YZXOaid instance;
    private YZXOaidPlugin yzxOaidPlugin;
    private String oaid=null;

    public static YZXOaid getInstance(){
        if(instance==null)
            instance=new YZXOaid();
        return instance;
    }

    public void init(Application context){
        this.yzxOaidPlugin= (YZXOaidPlugin) YZXPluginFactory.getInstance().factoryCreated(4);
        if(this.yzxOaidPlugin==null)
            this.yzxOaidPlugin=new DefaultOaid(); //工厂创建插件如果插件为null 则手动实例化
        this.yzxOaidPlugin.init(context);
    }

    /**
     *获取oaid
     * @param oaidCallback oaid回调如果异步请求则 在回调出返回值
     *
     */

    public void getOaid(YZXOaidCallback oaidCallback){
        // Before init the callback is never invoked, so a caller waiting on it gets no answer.
        if(yzxOaidPlugin==null){
            return;
        }
        yzxOaidPlugin.getOaid(oaidCallback);
    }

    /**
     * 同步获取OAID
     * @return 外部设置的oaid，否则为插件获取的oaid，未初始化时为空字符串
     */
    public String getOaid(){
        if(oaid!=null){
            Log.d("YZXOaid","获取到外部传入的oaid:"+oaid);
            return oaid;
        }
        if(yzxOaidPlugin==null)
            return "";
        return yzxOaidPlugin.getOaid();
    }

    /**设置外部得oaid
     * @param oaid 为null时忽略
     */
    public void setOaid(String oaid) {
        // Null is ignored, so once a value is set it cannot be cleared, and it always takes
        // precedence over the plugin in the sync getter.
        if (oaid != null) {
            this.oaid = oaid;
        }
    }
}
