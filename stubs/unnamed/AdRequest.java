package unnamed;

/**
 * Stand-in for the ad service's request, which is not rebuilt here. With no ad network to send
 * them to, the keywords are dropped.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addKeyword(String keyword) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
