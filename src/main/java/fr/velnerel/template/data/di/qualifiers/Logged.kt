/*
 * Qualifier that keeps the AuthInterceptor client apart from the plain one.
 */
package fr.velnerel.template.data.di.qualifiers

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class Logged
