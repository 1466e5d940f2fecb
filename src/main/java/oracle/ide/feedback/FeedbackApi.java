package oracle.ide.feedback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the API a class reports feedback under.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FeedbackApi
{
  String value();
}
