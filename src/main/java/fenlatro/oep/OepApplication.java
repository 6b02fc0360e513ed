/*
 * Initializes xUtils at process start, so DALBase's later x.app() calls find the application.
 */
package fenlatro.oep;

import android.app.Application;

import org.xutils.x;

/**
 * 应用入口：初始化 xUtils（x.app()、x.view() 注入依赖它）。
 */
public class OepApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
