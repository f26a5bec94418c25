package com.belvovio.foundation.utils;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.logging.BelvovioLogger;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.IOUtils;

/**
 * Helper class for getting key or value from the resources.
 *
 */
public abstract class FromResourceLoader {

  /**
   * Holds the key until a load succeeds, then the loaded value. The key is not kept after that.
   */
  private String mKeyOrValue;

  private final AtomicBoolean mLoaded = new AtomicBoolean(false);

  public FromResourceLoader(String key) {
    mKeyOrValue = key;
  }

  /**
   * Gets resource extension
   *
   * @return - Resource extension
   */
  protected String getResourceExtension() {
    return ".txt";
  }

  /**
   * Allows to postprocess key or value from the resource before returning it from {@link #get()} method.
   *
   * @param keyOrValue Key or value specified which will be returned from {@link #get()} method
   * @return - Key or value, new instance or the specified argument
   */
  protected String postProcess(String keyOrValue) {
    return keyOrValue;
  }

  /**
   * Gets key or value from the resources.
   *
   * @return - Key or value from the resources.
   */
  public String get() {
    if (!mLoaded.get()) {
      synchronized (this) {
        // The flag is claimed before loading, so only one thread reads the resource. On any
        // failure it is reset so the next get() tries again, and until then the key itself is
        // returned.
        if (!mLoaded.getAndSet(true)) {
          try {
            // Resolved by Class.getResourceAsStream, relative to the context class's package
            // unless the key starts with "/".
            try (
                final InputStream inputStream = getContext().getResourceAsStream(mKeyOrValue + getResourceExtension());
                ) {
              if (inputStream == null) {
                throw new RuntimeException("Can't get resource stream");
              }
              mKeyOrValue = postProcess(IOUtils.toString(inputStream));
            }
          } catch (Exception ex) {
            mLoaded.set(false);
            BelvovioLogger.debug(ex, "Something went wrong during loading string literal with key '{}' from resources", mKeyOrValue);
          }
        }
      }
    }
    return mKeyOrValue;
  }

  /**
   * Formats the loaded string value with the specified parameters.
   *
   * @param params The parameters for formatting string
   * @return - New formatted string
   */
  public String formatMs(Object... params) {
    return StringExtensions.format(get(), params);
  }

  /**
   * Gets {@link Class} which will be context for loading of resource
   *
   * @return - Class instance
   */
  protected abstract Class<?> getContext();

  @Override
  public String toString() {
    return get();
  }

}
