/*
 * Captures the arguments of one UserSync.saveData call so a Runnable can make it later, then logs
 * once the call returns.
 */
package network;

import java.util.Map;

import logging.Logger;

// 通过UserSync保存数据的任务
public final class SaveDataTask implements Runnable {
    public final String name;
    public final String content;
    public final String source;
    public final String target;
    /**
     * Raw Map kept by reference, so later changes by the caller are seen when the task runs.
     */
    public final Map attributes;
    public final boolean sync;

    public SaveDataTask(final String name, final String content,
                        final String source, final String target,
                        final Map attributes, final boolean sync
    ) {
        this.name = name;
        this.content = content;
        this.source = source;
        this.target = target;
        this.attributes = attributes;
        this.sync = sync;
    }

    @Override
    public void run() {
        UserSync.saveData(name, content, source, target, attributes, sync);
        // Logged only if saveData returns without throwing.
        Logger.log("NetworkAccessManager", "save data successfully");
    }
}
