/*
 * Keeps running totals in AppPrefs, a download count and minutes of session or reading time, and
 * calls a private hook when a total passes one of a fixed set of milestones. Each total is one
 * preference string "<total>,<last milestone>" that every call parses, increases, checks against
 * milestones above the last one reached, and writes back.
 */
package app.analytics2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class UserEventReporter {

   @NotNull
   public static final UserEventReporter INSTANCE = new UserEventReporter();

   public final void reportDownloadMilestones() {
      // Without this flag nothing is read, counted or written, so activity from before the flag
      // turns on is never counted.
      if(!AppPrefs.INSTANCE.getBoolean("IS_NEW_USER_FROM_VERSION_862", false)) {
         return;
      }
      // stored as "<count>,<last reached milestone>"
      String downloadInfo = AppPrefs.INSTANCE.getString("EVENT_USER_DOWNLOAD_INFO", (String)null);
      long downloadCount = 0L;
      int lastMilestone = 0;
      if(downloadInfo != null) {
         List parts = kotlin.text.StringsKt.split(downloadInfo, new String[]{","}, false, 0);
         if(parts != null) {
            CharSequence part;
            if(!parts.isEmpty()) {
               part = (CharSequence)parts.get(0);
               // A non-numeric part makes parseLong or parseInt throw NumberFormatException, and
               // the preference is left as it was.
               downloadCount = Long.parseLong(part.toString());
            }

            if(parts.size() > 1) {
               part = (CharSequence)parts.get(1);
               lastMilestone = Integer.parseInt(part.toString());
            }
         }
      }

      ++downloadCount;
      String newInfo = downloadCount + "," + lastMilestone;
      // Example: stored "1,0" becomes count 2; milestone 2 lies in [1, 2], so it fires and "2,2"
      // is saved. The next call gives 3 with lower bound 3, nothing fires, and "3,2" is saved.
      Integer[] milestones = new Integer[]{Integer.valueOf(2), Integer.valueOf(5), Integer.valueOf(10), Integer.valueOf(20)};
      int count = milestones.length;

      for(int index = 0; index < count; ++index) {
         boolean reached;
         int milestone = milestones[index].intValue();
         long lowerBound = (long)(lastMilestone + 1);
         long milestoneValue = (long)milestone;
         if(lowerBound <= milestoneValue && milestoneValue <= downloadCount) {
            reached = true;
         } else {
            reached = false;
         }

         // Once 20, the largest milestone, has been reached, no further milestone fires.
         if(reached && lastMilestone < 20) {
            newInfo = downloadCount + "," + milestone;
            this.onDownloadMilestone(milestone);
         }
      }

      AppPrefs.INSTANCE.putString("EVENT_USER_DOWNLOAD_INFO", newInfo);
   }

   public final void reportSessionTime(long startTime, boolean isReading) {
      if(!AppPrefs.INSTANCE.getBoolean("IS_NEW_USER_FROM_VERSION_862", false)) {
         return;
      }
      String prefKey;
      if(isReading) {
         prefKey = "EVENT_USER_READ_TIME_INFO";
      } else {
         prefKey = "EVENT_USER_SESSION_TIME_INFO";
      }

      // stored as "<total minutes>,<last reached milestone>"
      String timeInfo = AppPrefs.INSTANCE.getString(prefKey, (String)null);
      long totalMinutes = 0L;
      int lastMilestone = 0;
      if(timeInfo != null) {
         List parts = kotlin.text.StringsKt.split(timeInfo, new String[]{","}, false, 0);
         if(parts != null) {
            CharSequence part;
            if(!parts.isEmpty()) {
               part = (CharSequence)parts.get(0);
               totalMinutes = Long.parseLong(part.toString());
            }

            if(parts.size() > 1) {
               part = (CharSequence)parts.get(1);
               lastMilestone = Integer.parseInt(part.toString());
            }
         }
      }

      // The char literal is 60000, so elapsed milliseconds become whole minutes, truncated: a
      // 90-second session adds 1 and a 59-second one adds 0, and those seconds are lost rather
      // than carried to the next call.
      long newTotalMinutes = totalMinutes + (System.currentTimeMillis() - startTime) / (long)'\uea60';
      String newInfo = newTotalMinutes + "," + lastMilestone;
      Integer[] milestones = new Integer[]{Integer.valueOf(5), Integer.valueOf(30), Integer.valueOf(60)};
      int count = milestones.length;

      for(int index = 0; index < count; ++index) {
         boolean reached;
         int milestone = milestones[index].intValue();
         long lowerBound = (long)(lastMilestone + 1);
         long milestoneValue = (long)milestone;
         if(lowerBound <= milestoneValue && milestoneValue <= newTotalMinutes) {
            reached = true;
         } else {
            reached = false;
         }

         // lastMilestone is not updated inside the loop, so several milestones can fire in one
         // call: "0,0" plus 35 minutes fires 5, then 30, and saves "35,30".
         if(reached && lastMilestone < 60) {
            newInfo = newTotalMinutes + "," + milestone;
            this.onSessionMilestone(milestone, isReading);
         }
      }

      AppPrefs.INSTANCE.putString(prefKey, newInfo);
   }

   private final void onDownloadMilestone(int milestone) {
   }

   private final void onSessionMilestone(int milestone, boolean isReading) {
   }
}
