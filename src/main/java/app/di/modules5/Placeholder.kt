/*
 * Empty class used only as the qualifier key for one GuardiansDataSource.
 */
package app.di.modules5

class Placeholder
