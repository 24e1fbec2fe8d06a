/*
 * Registers objects with the default EventBus only when they can receive events. It first asks the
 * shared SubscriberIndex from Services for generated subscriber info. Otherwise it scans public
 * methods for @Subscribe by reflection and caches the answer per class. unregister is guarded by
 * isRegistered, so it is harmless for objects that register skipped.
 */
package com.torlarex.carlauncher.common;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 安全注册和取消注册EventBus的帮助类
 * 用于优化EventBus的使用，避免不必要的注册操作
 * 该类通过检查目标对象是否使用了@Subscribe注解的方法来决定是否需要注册EventBus
 * 并提供了缓存机制以提高检查效率
 */
public class EventBusHelper {

    // 用于缓存类是否包含事件订阅方法的结果，提高查找效率
    private static final Map<Class<?>, Boolean> classCache = new HashMap<>();

    /**
     * 安全地注册EventBus
     * 只有当目标对象包含订阅方法时才会注册EventBus
     * @param target 要注册的目标对象
     */
    public static void register(Object target) {
        Class<?> clazz = target.getClass();
        // On an index hit the reflective scan and its cache are bypassed entirely, and any
        // Throwable from register is swallowed.
        if (Services.getInstance().getSubscriberInfo(clazz) != null) {
            // 如果有可用的订阅者信息，尝试注册EventBus
            try {
                EventBus.getDefault().register(target);
            } catch (Throwable ignore) {
            }
            return;
        }
        // 从缓存中获取该类是否使用@Subscribe注解的信息
        Boolean usedAnnotation = classCache.get(clazz);
        // On a cache miss getMethods lists only public methods, inherited ones included, so a
        // non-public @Subscribe method is not found. A class without any caches false and is never
        // registered through this path.
        if (usedAnnotation == null) {
            usedAnnotation = false;
            // 检查类是否包含@Subscribe注解的方法
            for (Method method : clazz.getMethods()) {
                Subscribe annotation = method.getAnnotation(Subscribe.class);
                if (annotation != null) {
                    usedAnnotation = true;
                    break;
                }
            }
            // 将结果存入缓存
            classCache.put(clazz, usedAnnotation);
        } else {
            // Only cache hits are logged; the first lookup for a class logs nothing.
            Logger.log(EventBusHelper.class, "use temp:" + usedAnnotation);
        }
        // Unlike the index branch, an exception from this register call reaches the caller.
        if (usedAnnotation) {
            // 如果类包含订阅方法，则注册EventBus
            EventBus.getDefault().register(target);
        }
    }

    /**
     * 安全地取消注册EventBus
     * 只有当目标对象已经注册时才会取消注册
     * @param target 要取消注册的目标对象
     */
    public static void unregister(Object target) {
        // The check makes calling this for a never-registered target a no-op.
        if (EventBus.getDefault().isRegistered(target)) {
            // 如果目标对象已注册，则取消注册
            EventBus.getDefault().unregister(target);
        }
    }
}
