/*
 * Empty class whose type qualifies the data source the use-case factories resolve.
 */
package app.di.modules5

class ScopeKey
