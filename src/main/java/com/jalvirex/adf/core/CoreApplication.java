/*
 * Application that loads the XML configuration, sets up log output and owns one TaskScheduler
 * whose worker threads run callbacks and post results back to a main-thread Handler. onCreate must
 * finish before any activity calls getScheduler, since scheduler stays null until then. Each task
 * receives a MessageAction wrapping mainHandler, and messages reaching that handler are dispatched
 * to the ListenerController held in their obj. setCurrentActivity keeps a reference to the last
 * activity that started.
 */
package com.jalvirex.adf.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvirex.adf.listeners.ListenerController;
import com.jalvirex.adf.log.Logger;
import com.jalvirex.adf.tools.ConfigStore;
import com.jalvirex.adf.tools.Utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CoreApplication extends Application {
    private Handler mainHandler = null;

    public TaskScheduler getScheduler() {
        return scheduler;
    }

    private TaskScheduler scheduler = null;

    Context context = null;

    public void setCurrentActivity(Activity context) {
        this.context = context;
    }

    public class TaskScheduler {
        private final int THREAD_FIXED = 5;

        /**
         * Mode THREAD_SINGLE, in any case, gives one worker thread; any other value gives a fixed
         * pool sized by MAX_POOL_SIZE, with values below 1 replaced by 5. For example,
         * MAX_POOL_SIZE 0 yields 5 threads and 8 yields 8.
         */
        private TaskScheduler(String mode, Handler mainHandler) {
            Logger.info("开始以" + mode + "模式构造" + TaskScheduler.class.getName());
            this.mainHandler = mainHandler;
            Logger.info("mainHandler初始化为" + this.mainHandler);
            if (mode.equalsIgnoreCase(THREAD_SINGLE)) {
                threadPool = Executors.newSingleThreadExecutor();
            } else {
                int size = ConfigStore.getIntConfigValue("threadpool", "MAX_POOL_SIZE");
                size = size < 1 ? THREAD_FIXED : size;
                threadPool = Executors.newFixedThreadPool(size);
            }
        }

        Handler mainHandler = null;
        private ExecutorService threadPool;
        static public final String THREAD_SINGLE = "THREAD_SINGLE";
        static public final String THREAD_MULTI = "THREAD_MULTI";

        /**
         * shutdownNow interrupts running tasks and drops queued ones; the isShutdown check makes a
         * second call do nothing.
         */
        public void shutdownPool() {
            if (!threadPool.isShutdown()) {
                threadPool.shutdownNow();
            }
        }

        /**
         * 采用线程的方式去执行具体的任务
         *
         * @param scb
         */
        public Future<Integer> start(final CallBack.SchedulerCallBack scb) {
            // The Callable's result is always 0, so the Future only signals completion or carries
            // an exception thrown by the callback.
            Future<Integer> ft = threadPool.submit(new Callable<Integer>() {
                public Integer call() {
                    scb.handler(new MessageAction(mainHandler));
                    return 0;
                }
            });
            // Logs the calling thread's name, not the worker's.
            Logger.info("任务线程:" + Thread.currentThread().getName() + "开始执行...");
            return ft;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Configuration is loaded first because initLogFile and the TaskScheduler constructor both
        // read it.
        ConfigStore.initialize(getResources()
                .getXml(Utilities.getResourceID(getApplicationContext(), "xml", "configuration")));
        initLogFile();
        // 向主线程发送的消息回调都通过这个handler处理
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // obj must hold a ListenerController; what, arg1 and the message's Bundle are
                // passed through unchanged.
                if (!Thread.currentThread().isInterrupted()) {
                    ((ListenerController) msg.obj).immediateExecute(msg.what, msg.arg1, msg.getData());
                }
            }
        };
        scheduler =
                new TaskScheduler(ConfigStore.getConfigValue("threadpool", "MODE_TACTICS"), mainHandler);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        scheduler.shutdownPool();
    }

    private void initLogFile() {
        String output = ConfigStore.getConfigValue("logger", "LOG_OUTPUT");
        // Only LOG.ALL or LOG.FILE, in any case, send log output to a file; other values open no
        // stream here.
        if (output.equalsIgnoreCase("LOG.ALL") || output.equalsIgnoreCase("LOG.FILE")) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // On mounted external storage, app.log is truncated on each start; otherwise the
                // private jalvirex.log is appended to.
                File f = new File(Environment.getExternalStorageDirectory() + "/jalvirex", "app.log");
                FileOutputStream fos = null;
                try {

                    File parent = f.getParentFile();
                    if (!parent.exists()) {
                        // mkdir creates only the jalvirex directory, which is enough because its
                        // parent is the external storage root.
                        parent.mkdir();
                    }
                    fos = new FileOutputStream(f);
                    Logger.initOutputStream(fos);
                } catch (FileNotFoundException e) {
                    Log.e("JALVIREX.LOGGER", "构造日志文件出错.", e);
                }
            } else {
                try {
                    Logger.initOutputStream(
                            openFileOutput("jalvirex.log", Context.MODE_APPEND));
                } catch (FileNotFoundException e) {
                    Log.e("JALVIREX.LOGGER", "构造日志文件出错.", e);
                }
            }
        }
    }
}
