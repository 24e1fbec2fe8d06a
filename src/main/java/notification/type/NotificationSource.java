/*
 * Five notification kinds; plain constants without fields or behavior.
 */
package notification.type;

public enum NotificationSource {
   MESSAGE,
   WECHAT,
   MUSIC,
   WEATHER,
   PHONE;
}
