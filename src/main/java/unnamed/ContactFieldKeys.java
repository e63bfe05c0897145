package unnamed;

/**
 * Keys for contact fields
 */
public final class ContactFieldKeys {

    /**
     * Phone number keys
     */
    public static final String[] phoneKeys = {
            "phone",
            "secondary_phone",
            "tertiary_phone" };

    /**
     * Phone type keys
     */
    public static final String[] phoneTypeKeys = {
            "phone_type",
            "secondary_phone_type",
            "tertiary_phone_type" };

    /**
     * Email keys
     */
    public static final String[] emailKeys = {
            "email",
            "secondary_email",
            "tertiary_email" };

    /**
     * Email type keys
     */
    public static final String[] emailTypeKeys = {
            "email_type",
            "secondary_email_type",
            "tertiary_email_type" };
}
