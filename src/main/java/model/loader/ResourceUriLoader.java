/*
 * A Glide model loader for android.resource, file and content uris that leaves opening the data to
 * a fetcher factory. Each nested factory is both the Glide factory and the fetcher factory, so
 * build passes itself to a new loader. Its buildFetcher then picks the fetcher for its data type
 * (an InputStream, a ParcelFileDescriptor or an AssetFileDescriptor), each read through the stored
 * ContentResolver.
 */
package model.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ResourceUriLoader<Data> implements ModelLoader<Uri, Data> {

  /**
   * Compared with the uri's scheme string as it stands, so matching is case-sensitive.
   */
  public static final Set<String> SCHEMES =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
          ContentResolver.SCHEME_ANDROID_RESOURCE,
          ContentResolver.SCHEME_FILE,
          ContentResolver.SCHEME_CONTENT)));

  /**
   * Fetcher factory supplied by whichever nested factory built this loader.
   */
  public final UriDataFetcherFactory<Data> concreteLoader;

  public ResourceUriLoader(UriDataFetcherFactory<Data> concreteLoader) {
    this.concreteLoader = concreteLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    // The load key depends only on the uri; width, height and options enter neither the key nor
    // the fetcher, so every size request for one uri shares a key.
    return new LoadData<>(new ObjectKey(uri), concreteLoader.buildFetcher(uri));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // A relative uri has a null scheme, which no entry matches, so it is rejected.
    return SCHEMES.contains(uri.getScheme());
  }

  /**
   * Parses {@link Uri uris} into {@link InputStream InputStreams}.
   */
  public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>,
      UriDataFetcherFactory<InputStream> {
    public final ContentResolver contentResolver;

    public StreamFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<InputStream> buildFetcher(Uri uri) {
      // Only constructs the fetcher; the ContentResolver is used when Glide runs the fetch.
      return new StreamLocalUriFetcher(contentResolver, uri);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Returns a new loader on each call, sharing this factory and its ContentResolver;
      // multiFactory is not needed because no other loader is delegated to.
      return new ResourceUriLoader<>(this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Parses {@link Uri uris} into {@link ParcelFileDescriptor ParcelFileDescriptors}.
   */
  public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri,
      ParcelFileDescriptor>, UriDataFetcherFactory<ParcelFileDescriptor> {
    public final ContentResolver contentResolver;

    public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
      // Yields a ParcelFileDescriptor for callers that need a file descriptor rather than a
      // stream.
      return new FileDescriptorLocalUriFetcher(contentResolver, uri);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new ResourceUriLoader<>(this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Parses {@link Uri uris} into {@link AssetFileDescriptor AssetFileDescriptors}.
   */
  public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri,
      AssetFileDescriptor>, UriDataFetcherFactory<AssetFileDescriptor> {
    public final ContentResolver contentResolver;

    public AssetFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
      // Yields an AssetFileDescriptor, which can describe a region of a file as well as a whole
      // file.
      return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new ResourceUriLoader<>(this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Lets one loader class serve all three data types by deferring only the choice of fetcher.
   */
  public interface UriDataFetcherFactory<Data> {
    DataFetcher<Data> buildFetcher(Uri uri);
  }
}
