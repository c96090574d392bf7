/*
 * Starts and stops a periodic background job that runs ShopInShopOutWorker every 15 minutes, and
 * records in a public flag that it was started. Start and stop find the job by different handles:
 * the unique work name when it is enqueued, and the tag when it is cancelled.
 */
package com.bratanor.utils;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class StartStopWorkManager {
    public static boolean isShopInShopOutWorkManager = false;
    public static void startWorkManager(){
        // Fifteen minutes is the shortest period WorkManager allows for periodic work.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(ShopInShopOutWorker.class, 15, TimeUnit.MINUTES)
                .addTag("ShopInShopOutWorker").build();
        // REPLACE cancels any job already queued under this unique name, so repeated starts leave
        // one schedule, not several.
        WorkManager.getInstance().enqueueUniquePeriodicWork("ShopInShopOut",ExistingPeriodicWorkPolicy.REPLACE,workRequest);
        isShopInShopOutWorkManager = true;
    }

    public static void stopWorkManager(){
        // Cancels every job carrying the tag set on the request above.
        WorkManager.getInstance().cancelAllWorkByTag("ShopInShopOutWorker");
    }
}
