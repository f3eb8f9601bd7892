/*
 * Builds CSS for web content: an asset font, fixed grey body text and images fitted to the page
 * width.
 */
package fr.velnerel.template.utils

object WebViewUtils {
    /**
     * Both colours are inserted verbatim, so they must be valid CSS values such as #FFFFFF.
     */
    fun createCss(backgroundColor: String, linkColor:String) = """
            @font-face {
                font-family: Opensans;
                src: url("file:///android_asset/font/opensans_regular.ttf");
            }
            body {
                font-family: Opensans;
                font-size: 16px;
                color: #909599;
                background-color: $backgroundColor;
            }
            img {
                max-width: 100%;
                display: block;
            }
            a {
                color: $linkColor;
            }
        """
}
