package fr.velnerel.template.templatedata;

public final class R {
    private R() {
    }
}
