package com.dalvodex.screen.full;

import android.service.notification.NotificationListenerService;

/**
 * Enabled by the user as a notification listener, so that AnswerCallClickListener may read the
 * active media sessions. It handles no notification itself.
 */
public class MyNotificationService extends NotificationListenerService {
}
