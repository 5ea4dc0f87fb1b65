/*
 * Shared helpers for screen tests: start prepares click handling and the server, signIn adds a
 * fresh member and stores the session where the app reads it, and await pumps the main looper
 * until a condition holds. signIn calls start itself, so a test needs only one of the two.
 */
package com.norbevik.norbevik;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.norbevik.norbevik.utlis.SpUtils;

import java.util.function.BooleanSupplier;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in, signs a member in through it and waits for the app's answers. */
public class Harness {

    /**
     * Runs at the start of every test, directly or through signIn.
     */
    public static void start() {
        try {
            // ButterKnife ignores clicks until a runnable on the main looper enables them again; a
            // looper left by an earlier test never runs it.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the target is null; setting it true lets this test's first
            // click through.
            enabled.setBoolean(null, true);
            StandInServer.start();
        } catch (java.io.IOException | ReflectiveOperationException e) {
            // A missing field or a server that fails to start stops the test with an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    /** A new member, signed in: the token the server issued is stored as the login code stores it. */
    public static JSONObject signIn() {
        start();
        // The number is "139" plus 10000000 + nextId, e.g. id 7 gives "13910000007", an 11-digit
        // number PhoneUtils accepts.
        JSONObject member = Store.addMember("139" + (10000000 + Store.nextId()), "secret");
        SpUtils.put("token", Store.issueToken(member));
        // The member's own id is stored as "userid" next to the token.
        SpUtils.put("userid", member.getString("member_id"));
        return member;
    }

    /** Runs the main looper until the condition holds (answers arrive from the network). */
    public static void await(BooleanSupplier condition) {
        // Ten seconds of real time before the test fails.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each pass, so one that is already true returns after a
        // single idle.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Runs what worker threads have posted to the main looper, such as network answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short pause lets worker threads make progress between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final idle runs anything the last answer queued after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
