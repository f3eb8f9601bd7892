/*
 * Empty final class with no fields, methods or constructor logic.
 */
package fr.velnerel.template;

public final class CustomApplication_ComponentTreeDeps {
}
