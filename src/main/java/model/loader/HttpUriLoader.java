package model.loader;

import android.net.Uri;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads {@link Uri}s with 'http' or 'https' schemes by handing them to a {@link GlideUrl} loader.
 *
 * <p> Uris are treated as strings directly, with no unescaping of the contents before the
 * uri's string is wrapped in a {@link GlideUrl}. </p>
 */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
  public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(
      Arrays.asList("http", "https")));

  public final ModelLoader<GlideUrl, Data> concreteLoader;

  public HttpUriLoader(ModelLoader<GlideUrl, Data> concreteLoader) {
    this.concreteLoader = concreteLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    // The Uri string is passed as written, without unescaping, so percent-encoded parts reach
    // GlideUrl untouched.
    GlideUrl url = new GlideUrl(uri.toString());
    return concreteLoader.buildLoadData(url, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // "HTTP" or "Https" do not match, since lookup is by exact string.
    return SCHEMES.contains(uri.getScheme());
  }

  /**
   * Factory for loading {@link InputStream}s from Http {@link Uri}s.
   */
  public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // The GlideUrl-to-InputStream loader is looked up once, when this loader is built.
      return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
