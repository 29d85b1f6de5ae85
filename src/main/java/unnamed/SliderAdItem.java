package unnamed;

/**
 * A slider ad of the config server: image URL and the link a tap opens.
 */
public class SliderAdItem {
    public String image;
    public String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
