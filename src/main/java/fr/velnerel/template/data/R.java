package fr.velnerel.template.data;

public final class R {
    private R() {}

    public static final class string {
        public static int url_prod_ox = 2131952278;
        public static int url_dev_ox = 2131952277;

        private string() {}
    }
}
