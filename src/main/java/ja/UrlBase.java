package ja;

/**
 * The site's base address (the host the API uses, with a trailing slash).
 */
public class UrlBase {
    public static String BASE_URL = UrlConfig.getBaseUrl();
}
