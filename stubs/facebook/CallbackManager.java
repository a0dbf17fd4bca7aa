/*
 * Stand-in for the Facebook SDK's CallbackManager, as this code names it (package facebook): the
 * served Facebook SDK has it under other names, and Facebook's sign-in service can't be had here.
 * Activity results are never Facebook's, so none is taken.
 */
package facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
