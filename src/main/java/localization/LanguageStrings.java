/*
 * Holds the app's user-facing text as two fixed key-to-text tables, one in Hindi and one in
 * English, plus an initially empty table meant to hold whichever set is in use. The tables are
 * public static fields, so every class reads and writes the same three maps with no getters or
 * copying in between. Both language tables are filled by instance initializer blocks that run
 * once, when the class is first initialized. Callers look texts up by string key, so the key
 * spellings in both tables form the contract with the rest of the program.
 */
package localization;

import java.util.HashMap;

/**
 * Final with only static fields, so it is never extended and exists only as a namespace for the
 * maps.
 */
public final class LanguageStrings {

    /**
     * Starts empty, and nothing in this class fills it, so a get on it returns null for every key
     * until other code puts entries in or copies one of the language tables into it; because it is
     * a plain public HashMap, any thread or class can replace or mutate it.
     */
    public static HashMap<String, String> activeStrings = new HashMap<>();

    /**
     * Uses double-brace initialization, an anonymous HashMap subclass whose instance initializer
     * calls put for each entry; a later put with the same key would overwrite silently, so each
     * key must appear once per table.
     */
    public static HashMap<String, String> hindiStrings = new HashMap<String, String>() {{
        put("app_name", "नीमच मंडी");
        // Carries the ISO 639-1 code for the table's language, letting code that only has the map
        // recover which language it is.
        put("app_language", "hi");
        put("app_local_language_name", "नीमच मंडी");
        put("app_local_language_state", "मध्य प्रदेश");

        put("no_data_found", "हमको कोई डेटा मिला नहीं");
        put("no_internet_connection", "आपका इंटरनेट संबंध जाँच करिए");
        put("something_went_wrong", "कुछ गलत हो रहा है");
        // Some Hindi messages write their numbers in native digits, as here and in the
        // comment-limit text, while the weight labels below keep ASCII digits.
        put("loading_data_long_message", "हम डेटा प्राप्त कर रहे है, ये ५ मिनिट जितना टाइम ले सकता है");

        put("loading_data", "प्रतीक्षा कीजिये…");
        put("fetching_news", "समाचार प्राप्त कर रहे है…");

        // Grid View (Child)
        put("grid_card_header_suffix", "\u00A0मार्केट यार्ड");
        // Like the other suffix keys, it begins with a no-break space (U+00A0) because it is
        // appended directly after a dynamic name; for example, a crop name plus this value keeps
        // the name and the price label on one line instead of wrapping between them.
        put("grid_card_main_header_suffix_20", "\u00A0की कीमत (20 किलोग्राम)");
        put("grid_card_main_header_suffix_100", "\u00A0की कीमत (100 किलोग्राम)");
        put("market_sub_title", "मार्केट (₹)");
        put("crop_sub_title", "फसल (₹)");
        put("low_price_sub_title", "कम कीमत");
        put("high_price_sub_title", "ऊँची कीमत");
        put("grid_child_row_last_update", "आखरी अपडेट:");
        put("grid_child_row_correct_price", "कीमत सही है");
        put("grid_child_row_incorrect_price", "गलत है");

        //navigation view
        put("nav_header_1", "फसल व्यापार");
        put("nav_market", "मार्केट (मंडी)");
        // Some values are written as Java Unicode escapes instead of literal characters; the
        // compiler turns these into the same characters, so the stored text does not differ in
        // kind from the literal entries.
        put("nav_district", "\u091c\u093c\u093f\u0932\u093e");
        put("nav_commodity", "फसल");
        put("nav_district_market", "मार्केट");
        put("nav_news", "समाचार");
        put("nav_language", "भाषा");
        put("nav_header_2", "संचार");
        put("nav_share", "दोस्तों को भेजें");
        put("nav_rate", "रेटिंग दें");
        put("nav_website", "वेबसाइट");
        put("nav_contact_us", "हमसे संपर्क करें");
        put("nav_header_3", "नीतियों");
        put("nav_privacy", "गोपनीयता नीति");
        put("nav_terms", "नियम एवं शर्तें");

        //search view
        put("search_default_text", "यहां खोजें…");

        //tab view
        put("tab_district", "\u091c\u093c\u093f\u0932\u093e");
        put("tab_market", "मार्केट (मंडी)");
        put("tab_commodity", "फसल");
        put("tab_district_market", "\u091c\u093c\u093f\u0932\u093e - मार्केट");
        put("tab_favourite", "पसंदीदा");

        //fab view
        put("fab_share", "दोस्तों को कीमतों भेजें");
        put("fab_comments", "बातचीत");
        put("fab_today", "आज की कीमत");
        put("fab_yesterday", "बीता हुआ कल की कीमत");
        put("fab_previous_day", "पिछले दिनो की कीमत");

        //pdf
        put("pdf_creation_fail", "माफ करना, हमारी तरफ से कुछ गलत हो रहा है");
        put("denied_storage_permission", "माफ करना, हम ये सम्मति के बिना आगे नहीं \u092c\u0922\u093c पाएंगे");
        put("pdf_share_app_message", "इसी प्रकार सभी मार्केट यार्ड की कीमतों को देखने के लिए, प्ले स्टोर में मार्केट यार्ड की खोज करें और ऐप डाउनलोड करें");

        put("error_refresh_button", "फिर से प्रयास करें");

        //card more info view
        put("card_more_info_favourite", "पसंदीदा बनाओ");
        put("card_more_info_comment", "बातचीत");
        put("card_more_info_change_color", "रंग बदलें");

        //different toast messages
        put("toast_added_favourite", "\u00A0को पसंदीदा सूची में \u091c\u094b\u0921\u093c\u093e");
        put("toast_removed_favourite", "\u00A0को पसंदीदा सूची से हटाया");
        put("toast_color_change", "\u00A0का रंग सफलतापूर्वक बदला");
        put("toast_close_app_confirmation", "मार्केट यार्ड को बंद करने के लिए फिर से टैप करें");

        //comment view
        put("comment_header_name", "बातचीत");
        put("toast_something_went_wrong_google_sign", "माफ करना, गूगल साइन-इन में कुछ समस्या आ रही है");
        put("toast_something_went_wrong", "माफ करना, कुछ गलत हो रहा है");
        put("toast_chat_limit_reached", "माफ करना, आपने \u0925\u094b\u0921\u093c\u093e से टाइम में सीमा से ज्यादा संदेशे लिखे है");
        put("toast_already_updated_data", "डेटा पहले से ही अपडेट है");
        put("anonymous_user", "अज्ञात उपयोगकर्ता");
        put("write_comment_hint_text", "यहां संदेश लिखें…");
        put("comment_enter_message", "कृपया संदेश दर्ज करें");
        put("comment_max_limit_message", "अधिकतम ५०० शब्दों की सीमा है");
        put("comment_restricted_characters", "हमने ~ पर प्रतिबंध लगाया है, कृपया उस शब्द को हटा दें");
        put("just_now", "अभी");
        put("a_min_ago", "१ मिनट पहले");
        // The relative-time keys come in two shapes: full phrases such as a_min_ago or yesterday
        // are shown as they are, while keys that start with a no-break space are suffixes to
        // append after a count, so a count of 5 followed by min_ago reads as a single phrase.
        put("min_ago", "\u00A0मिनट पहले");
        put("a_hour_ago", "१ घंटे पहले");
        put("yesterday", "बिता कल");
        put("days_ago", "\u00A0दिन पहले");
        put("week_ago", "\u00A0सप्ताह पहले");
        put("weeks_ago", "\u00A0\u0939\u092b\u093c\u094d\u0924\u094b\u0902 पहले");

        //News View
        put("news_header_name", "समाचार");
        put("more_news", "ज्यादा जानें…");

        //Update View
        put("cancel_update_view", "हम इस \u0935\u0930\u094d\u095b\u0928 का समर्थन नहीं कर रहे है, कृपया नया \u0935\u0930\u094d\u095b\u0928 डाउनलोड करें");
        put("went_wrong_with_update_view", "अपडेट करने में कुछ गलत हो रहा है, अगर संभव हो तो इस ऐप को हटा दें और फिर से इंस्टॉल करें");

        //Contact us view
        put("contact_us_header", "हमसे संपर्क करे");
        put("enter_name", "आपका नाम दर्ज करें");
        put("enter_name_error", "कृपया आपका नाम दर्ज करें");
        put("enter_email", "आपका ईमेल (हम इस ईमेल पर उत्तर देंगे)");
        put("enter_email_error", "कृपया सही ईमेल दर्ज करें");
        put("enter_subject", "विषय");
        put("enter_subject_error", "कृपया आपका विषय दर्ज करें");
        put("enter_body", "आपका प्रश्न / सुझाव दर्ज करें…");
        put("enter_body_error", "कृपया आपका प्रश्न / सुझाव दर्ज करें");
        put("contact_us_submit_button", "संदेश भेजें");
        put("contact_us_progress_text", "भेज रहे है…");
        put("contact_us_successfully_sent", "सफलतापूर्वक भेजा");

        //dialog
        put("select_language_dialog_header", "भाषा चुने");
        put("select_language_dialog_positive_button", "भाषा बदलें");
        put("cancel_dialog_button", "रद्द करें");

        // The weight labels keep ASCII digits here even though the Hindi table otherwise favors
        // native digits, so they match the 20 and 100 in the grid header suffixes above.
        put("20_kilogram", "20 कि.ग्रा.");
        put("100_kilogram", "100 कि.ग्रा.");
        // Holds a sample of the language's own digits, which lets a language picker show how
        // numbers will look in each table.
        put("numeric_language", "१२३");
    }};

    /**
     * Built the same way as the Hindi table and holding the same set of keys, so switching tables
     * by key lookup never loses an entry; any key added to one table has to be added to the other,
     * or a lookup in that language returns null.
     */
    public static HashMap<String, String> englishStrings = new HashMap<String, String>() {{
        put("app_name", "Neemuch Mandi");
        // The code differs from the Hindi table's, so reading this key from the active table tells
        // which of the two language sets is in use.
        put("app_language", "en");
        put("app_local_language_name", "Neemuch Mandi");
        put("app_local_language_state", "Madhya Pradesh");
        put("no_data_found", "No Data Found");
        put("no_internet_connection", "No Internet Connection");
        put("something_went_wrong", "Something Went Wrong");
        put("loading_data_long_message", "We are fetching and setting up data for you. It may take up to 5 minutes");

        put("loading_data", "Loading…");
        put("fetching_news", "Fetching News For You…");

        // Grid View (Child)
        put("grid_card_header_suffix", "\u00A0Market Yard");
        // Unlike the Hindi form, it starts with an apostrophe-s before the no-break space, so a
        // crop name such as Wheat followed by this value becomes a possessive like Wheat's Price
        // (20 kg) with no extra joining code.
        put("grid_card_main_header_suffix_20", "'s\u00A0Price (20 kg)");
        put("grid_card_main_header_suffix_100", "'s\u00A0Price (100 kg)");
        put("market_sub_title", "Market (₹)");
        put("crop_sub_title", "Crop (₹)");
        put("low_price_sub_title", "Low Price");
        put("high_price_sub_title", "High Price");
        put("grid_child_row_last_update", "Last Updated:");
        put("grid_child_row_correct_price", "Price is correct");
        put("grid_child_row_incorrect_price", "incorrect");

        //navigation view
        put("nav_header_1", "Crop Trade");
        put("nav_market", "Market");
        put("nav_district", "District");
        put("nav_commodity", "Crop");
        // Same text as nav_market in this table, while the Hindi table gives these two keys
        // different texts, so callers must not rely on the values to tell the two entries apart.
        put("nav_district_market", "Market");
        put("nav_news", "News");
        put("nav_language", "Language");
        put("nav_header_2", "Communication");
        put("nav_share", "Share with friends");
        put("nav_rate", "Rate this App");
        put("nav_website", "Website");
        put("nav_contact_us", "Contact Us");
        put("nav_header_3", "Policies");
        put("nav_privacy", "Privacy Policy");
        put("nav_terms", "Terms and Conditions");

        //search view
        put("search_default_text", "Search here…");

        //tab view
        put("tab_district", "District");
        put("tab_market", "Market");
        put("tab_commodity", "Commodity");
        put("tab_district_market", "Dis. - Market");
        put("tab_favourite", "Favourite");

        //fab view
        put("fab_share", "Share Prices With Friends");
        put("fab_comments", "Comments");
        put("fab_today", "Today Price");
        put("fab_yesterday", "Yesterday Price");
        put("fab_previous_day", "Previous Day Prices");

        //pdf
        put("pdf_creation_fail", "Sorry! We are facing some issue from our side");
        put("denied_storage_permission", "We can't proceed further without storage permission");
        put("pdf_share_app_message", "To see all Market Yard prices, search for Market Yard in the Play Store, and download the app.");

        put("error_refresh_button", "Refresh");

        //card more info view
        put("card_more_info_favourite", "Mark a Favourite");
        put("card_more_info_comment", "Show All Comments");
        put("card_more_info_change_color", "Change Background");

        //different toast messages
        put("toast_added_favourite", "\u00A0added to a favourite list");
        put("toast_removed_favourite", "\u00A0removed from a favourite list");
        put("toast_color_change", "\u00A0color changed successfully");
        put("toast_close_app_confirmation", "Press again to close Market Yard app");

        //comment view
        put("comment_header_name", "Comments");
        put("toast_something_went_wrong_google_sign", "Sorry, Something went wrong with google SignIn");
        put("toast_something_went_wrong", "Sorry, Something went wrong");
        put("toast_chat_limit_reached", "You have written too many comments in short time");
        put("toast_already_updated_data", "Data Already updated");
        put("anonymous_user", "Anonymous User");
        put("write_comment_hint_text", "Write Comment…");
        put("comment_enter_message", "Please enter the message");
        // Only message text; the 500 figure and the restricted tilde named in the next entry are
        // not enforced here, so changing either limit elsewhere means updating both language
        // tables by hand.
        put("comment_max_limit_message", "Max limit 500 characters");
        put("comment_restricted_characters", "We have restricted ~ letter. So, please remove that letter from message");
        put("just_now", "just now");
        put("a_min_ago", "1 minute ago");
        // Paired with a_min_ago above: the singular phrase covers a count of one, and this suffix
        // follows any larger count, as in 3 minutes ago.
        put("min_ago", "\u00A0minutes ago");
        put("a_hour_ago", "1 hour ago");
        put("yesterday", "yesterday");
        put("days_ago", "\u00A0days ago");
        put("week_ago", "\u00A0week ago");
        put("weeks_ago", "\u00A0weeks ago");

        //News View
        put("news_header_name", "News");
        put("more_news", "Read More…");

        //Update View
        put("cancel_update_view", "This version of the app is no longer supported. Please install the latest version.");
        put("went_wrong_with_update_view", "Something went wrong with current update. If possible please uninstall the current app and download the newer version from play store.");

        //Contact us view
        put("contact_us_header", "Contact Us");
        put("enter_name", "Enter Name");
        put("enter_name_error", "Please Enter Your Name");
        put("enter_email", "Your Email (We will reply on this Email)");
        put("enter_email_error", "Please Enter Valid Email");
        put("enter_subject", "Subject");
        put("enter_subject_error", "Please Enter Your Subject");
        put("enter_body", "Write Your Query / Suggestion…");
        put("enter_body_error", "Please Enter Your Query / Suggestion");
        put("contact_us_submit_button", "Submit");
        put("contact_us_progress_text", "Sending…");
        put("contact_us_successfully_sent", "Successfully Sent");

        //dialog
        put("select_language_dialog_header", "Select Language");
        put("select_language_dialog_positive_button", "Change Language");
        put("cancel_dialog_button", "Cancel");

        // Short weight labels used apart from the longer grid header suffixes; they keep ASCII
        // digits in both tables.
        put("20_kilogram", "20 K.G.");
        put("100_kilogram", "100 K.G.");
        // The English counterpart of the native-digit sample, so both tables answer
        // numeric_language with digits in their own script.
        put("numeric_language", "123");
    }};
}
