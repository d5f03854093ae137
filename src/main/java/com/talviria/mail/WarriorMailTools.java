/*
 * Opens the user's mail app with a prefilled feedback message. sendFeedbackMail reads the support
 * address list from the game config, builds a subject and a body carrying the user id and fixed
 * device details, then passes them to openMailBox, which starts a mailto chooser on the given
 * activity. One lazily created instance is shared through getInstance.
 */
package com.talviria.mail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.talviria.core.WarriorGame;

/**
 * 邮件工具
 */

public class WarriorMailTools {

    private static WarriorMailTools m_Inst;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static WarriorMailTools getInstance() {
        if (m_Inst == null) {
            m_Inst = new WarriorMailTools();
        }
        return m_Inst;
    }
    private static final String TAG = "WarriorMailTools";

    /**
     * 用于唤起本地邮箱 并指定给定的邮箱发信 用于反馈
     */
    public void sendFeedbackMail(String customUid, Activity activity)
    {
        String config = WarriorGame.getInstance().getGameConfig("warrior_customer_service_mail");
        // An empty config value means no address is set, so nothing is opened.
        if(config.equals(""))
        {
            Log.e(TAG, "调用了反馈邮箱的api,但是没有配置邮箱");
            return ;
        }
        // Formatting with an empty string gives the subject "_Android_feedback".
        String subject = String.format("%s_Android_feedback", "");
        StringBuilder builder = new StringBuilder();
            builder.append("\n\n\n\n userId:%s")
                   .append("\n version:%s")
                   .append("\n platform:Android")
                   .append("\n device:%s")
                   .append("\n region:%s")
                   .append("\n language:%s")
                   .append("\n os:%s\n");
        // The six placeholders are filled in order; for example, uid "42" yields the line "
        // userId:42", and the remaining values are fixed.
        String content = String.format(builder.toString(),
                customUid,
                "1.0.1",
                "xiaomi",
                "CN",
                "ZH",
                "android11");
        // 多个邮箱地址以全角逗号分隔
        openMailBox(config.split("，"), subject, content, activity);
    }
    /**
     * 唤起本地邮箱
     */
    private void openMailBox(String[] email,String subject,String content,Activity activity)
    {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto URI limits handlers to mail apps, while recipients come
        // from the extra below.
        intent.setData(Uri.parse("mailto:"));
        // Each part of the split config becomes one recipient.
        intent.putExtra(Intent.EXTRA_EMAIL, email);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(intent, "Choose Email Client"));
    }
}
