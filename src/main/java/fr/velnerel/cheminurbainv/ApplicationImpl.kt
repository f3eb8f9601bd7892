/*
 * Concrete application class; all setup is inherited from CustomApplication.
 */
package fr.velnerel.cheminurbainv

class ApplicationImpl : CustomApplication()
