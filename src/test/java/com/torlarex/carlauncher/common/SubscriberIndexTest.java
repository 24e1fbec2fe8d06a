package com.torlarex.carlauncher.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accessibilityservice.AccessibilityService;

import com.torlarex.carlauncher.service.imitateKey.ImitateKeyAccessibilityService;
import com.torlarex.carlauncher.service.imitateKey.ImitateKeyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SubscriberIndexTest {

    /**
     * Every compiled class: the index gives exactly its @Subscribe methods (name, event type,
     * thread mode), and nothing for a class without them. Classes are loaded without being
     * initialised.
     */
    @Test
    public void indexMatchesEveryHandlerInTheBuild() throws Exception {
        ClassLoader loader = SubscriberIndexTest.class.getClassLoader();
        SubscriberInfoIndex index = new SubscriberIndex();
        String self = SubscriberIndex.class.getName().replace('.', '/') + ".class";
        String url = loader.getResource(self).toString();
        File root = new File(new URI(url.substring(0, url.length() - self.length())));
        Field method = SubscriberMethod.class.getDeclaredField("method");
        Field eventType = SubscriberMethod.class.getDeclaredField("eventType");
        Field threadMode = SubscriberMethod.class.getDeclaredField("threadMode");
        method.setAccessible(true);
        eventType.setAccessible(true);
        threadMode.setAccessible(true);
        List<String> names = new ArrayList<>();
        collect(root, root, names);
        assertTrue(names.size() > 100);
        List<String> faults = new ArrayList<>();
        int subscribers = 0;
        for (String name : names) {
            Set<String> declared = new TreeSet<>();
            Class<?> c;
            try {
                c = Class.forName(name, false, loader);
                for (Method m : c.getDeclaredMethods()) {
                    Subscribe s = m.getAnnotation(Subscribe.class);
                    if (s != null) {
                        declared.add(m.getName() + "(" + m.getParameterTypes()[0].getName() + ") " + s.threadMode());
                    }
                }
            } catch (LinkageError e) {
                faults.add(name + ": cannot be read: " + e);
                continue;
            }
            Set<String> indexed = new TreeSet<>();
            try {
                SubscriberInfo info = index.getSubscriberInfo(c);
                if (info != null) {
                    for (SubscriberMethod m : info.getSubscriberMethods()) {
                        indexed.add(((Method) method.get(m)).getName() + "(" + ((Class<?>) eventType.get(m)).getName()
                                + ") " + threadMode.get(m));
                    }
                    if (indexed.isEmpty()) {
                        indexed.add("(empty entry)");
                    }
                }
            } catch (RuntimeException e) {
                faults.add(name + ": index names a method the class lacks: " + e.getMessage());
                continue;
            }
            if (!declared.isEmpty()) {
                subscribers++;
            }
            if (!declared.equals(indexed)) {
                faults.add(name + ": class " + declared + " index " + indexed);
            }
        }
        assertEquals(String.join("\n", faults), 0, faults.size());
        assertTrue(subscribers > 0);
    }

    private static void collect(File root, File dir, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(root, f, out);
            } else if (f.getName().endsWith(".class")) {
                String rel = root.toURI().relativize(f.toURI()).getPath();
                out.add(rel.substring(0, rel.length() - ".class".length()).replace('/', '.'));
            }
        }
    }

    /**
     * An ImitateKeyEvent posted through a bus built with the index reaches the accessibility
     * service's indexed BACKGROUND handler, which presses the global back key.
     */
    @Test
    public void postedEventReachesIndexedHandler() throws Exception {
        ImitateKeyAccessibilityService service = Robolectric.setupService(ImitateKeyAccessibilityService.class);
        EventBus bus = EventBus.builder().addIndex(new SubscriberIndex()).build();
        bus.register(service);
        bus.post(new ImitateKeyEvent(ImitateKeyEvent.Action.BACK));
        long end = System.currentTimeMillis() + 5000;
        while (Shadows.shadowOf(service).getGlobalActionsPerformed().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals("[" + AccessibilityService.GLOBAL_ACTION_BACK + "]",
                Shadows.shadowOf(service).getGlobalActionsPerformed().toString());
    }
}
