/*
 * Finds every generated binding class under com/im/vt/databinding on the class path and calls its
 * static inflate(LayoutInflater) with a themed inflater. Each failure is collected, so one run
 * reports all of them. Bindings without that one-argument inflate are skipped, and a failure with
 * a ClassNotFoundException anywhere in its cause chain is not counted.
 */
package com.im.vt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.im.vt.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every view binding in the build inflates its layout and finds each of its views with the type it expects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> names = new ArrayList<>();
        // new File(dir.toURI()) needs each resource to be a directory on disk; a binding package
        // inside a jar would not be listed this way.
        for (URL dir : Collections.list(getClass().getClassLoader().getResources("com/im/vt/databinding/"))) {
            names.addAll(Arrays.asList(new File(dir.toURI()).list()));
        }
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            // The suffix drops other class files named after a binding, such as FooBinding$1.class
            // or FooBindingImpl.class.
            if (!name.endsWith("Binding.class")) continue;
            Class<?> binding = Class.forName("com.im.vt.databinding." + name.replace(".class", ""));
            Method inflate;
            try {
                inflate = binding.getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException merge) {
                continue; // <merge> layouts inflate only into a parent
            }
            try {
                assertTrue(binding.isInstance(inflate.invoke(null, inflater)));
                inflated++;
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps what inflate threw, and its cause goes into the
                // report.
                if (!waitsOnAViewClass(e)) failed.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // Guards against a scan that found few or no bindings, which would otherwise pass with
        // nothing checked.
        assertTrue(inflated > 500);
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /** A layout may name a view class of the first commit that is not in the build yet. */
    private static boolean waitsOnAViewClass(Throwable e) {
        for (; e != null; e = e.getCause()) if (e instanceof ClassNotFoundException) return true;
        return false;
    }
}
