package unnamed;

/** A parsed shape model that makes the content which draws it. */
public interface ContentModel {
  Content toContent(LottieDrawable drawable, BaseLayer layer);
}
