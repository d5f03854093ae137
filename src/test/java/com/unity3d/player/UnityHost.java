/*
 * Hosts the game for Unity's side. main runs the single test through JUnitCore. run launches the
 * game, then for each input line replays the elapsed real time on the main Looper, invokes the
 * named method by reflection, runs the callbacks now due and prints every activity the game
 * started. call picks the method, convert turns each text argument into its parameter type, and
 * describe prints an intent with its extras.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Arrays;

/**
 * The start: Robolectric creates GameApplication from the manifest and launches UnityPlayerActivity on a
 * 1080x1920 screen, with the log on standard output. Then this host plays Unity's part: each line of standard
 * input, "<class> <method> <arg>|<arg>|...", is called as AndroidJavaClass.CallStatic calls it (a method that
 * is not static on the class's getInstance()). Time on the main Looper runs as the wall clock between lines.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w1080dp-h1920dp")
public class UnityHost {

    public static void main(String[] args) {
        // Going through JUnitCore lets RobolectricTestRunner build the Android environment and
        // apply the @Config screen, which a plain main would not have.
        Result result = JUnitCore.runClasses(UnityHost.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exits with 1 when the run itself throws, for instance during launch, after printing each
        // trace to standard error.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Routes android.util.Log output to standard output, so SDK logs appear between the
        // printed results.
        ShadowLog.stream = System.out;
        Activity activity = GameStart.launch();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        long last = System.nanoTime();
        for (String line; (line = input.readLine()) != null; ) {
            // Replays the gap since the previous line before the call, so delayed SDK callbacks,
            // such as an ad that takes 500 ms to load, fire as if that time had passed.
            looper.idleFor(Duration.ofNanos(System.nanoTime() - last));
            if (!line.isBlank()) {
                try {
                    // The limit of 3 keeps everything after the method name as one argument field,
                    // so arguments may contain spaces but not "|".
                    call(line.trim().split(" ", 3), activity);
                } catch (InvocationTargetException e) {
                    // The called method's own exception arrives wrapped, so its cause is printed;
                    // either kind of error is only printed and the loop goes on to the next line.
                    System.out.println("error: " + e.getCause());
                } catch (Exception e) {
                    System.out.println("error: " + e);
                }
            }
            // Runs whatever the call posted for now, so immediate callbacks and Unity messages
            // show up before the next line is read.
            looper.idle();
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("started " + describe(started, "  "));
            }
            // Taken after handling the line, so the time spent in the call is not replayed a
            // second time.
            last = System.nanoTime();
        }
    }

    private static void call(String[] words, Activity activity) throws Exception {
        Class<?> type = Class.forName(words[0]);
        // The limit of -1 keeps trailing empty fields: "a|" gives two arguments, the second one
        // empty. A line without an argument field calls a method with no parameters.
        String[] args = words.length > 2 ? words[2].split("\\|", -1) : new String[0];
        // Takes the first public method, inherited ones included, whose name and parameter count
        // match; overloads with the same count are not told apart.
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(words[1]) || method.getParameterCount() != args.length) {
                continue;
            }
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = convert(method.getParameterTypes()[i], args[i], activity);
            }
            // Instance methods are called on the object from the class's public static
            // getInstance(); a class without one fails here with NoSuchMethodException.
            Object target = Modifier.isStatic(method.getModifiers()) ? null : type.getMethod("getInstance").invoke(null);
            Object value = method.invoke(target, values);
            // Results that are not void are printed, so GetBannerOpenParam prints, for instance,
            // "3,1".
            if (method.getReturnType() != void.class) {
                System.out.println(value);
            }
            return;
        }
        throw new NoSuchMethodException(words[0] + "." + words[1] + " with " + args.length + " arguments");
    }

    private static Object convert(Class<?> type, String arg, Activity activity) {
        // Any Activity parameter gets the launched activity whatever its text, but the line still
        // needs a field in that position so that the argument count matches.
        if (Activity.class.isAssignableFrom(type)) {
            return activity;
        } else if (type == int.class) {
            return Integer.parseInt(arg);
        } else if (type == long.class) {
            return Long.parseLong(arg);
        } else if (type == float.class) {
            return Float.parseFloat(arg);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(arg);
        }
        // Any other type gets the text unchanged; if the parameter type does not accept a String,
        // invoke throws IllegalArgumentException, which the loop prints as an error.
        return arg;
    }

    private static String describe(Intent intent, String indent) {
        StringBuilder text = new StringBuilder(intent.getAction() + " " + intent.getData());
        Bundle extras = intent.getExtras();
        // getExtras is null for an intent without extras, hence the empty array.
        for (String key : extras == null ? new String[0] : extras.keySet().toArray(new String[0])) {
            Object value = extras.get(key);
            // A nested intent, such as a chooser's EXTRA_INTENT, is described recursively two
            // spaces deeper, and an array prints its elements.
            text.append('\n').append(indent).append(key).append(": ").append(value instanceof Intent
                    ? describe((Intent) value, indent + "  ")
                    : value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
        }
        return text.toString();
    }
}
