// Stand-in for the Unity engine: UnitySendMessage prints "receiver method param" on one line and keeps it.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static final List<String> messages = new ArrayList<>();

    public static void UnitySendMessage(String receiver, String method, String param) {
        String message = receiver + " " + method + " " + param;
        messages.add(message);
        System.out.println(message);
    }
}
