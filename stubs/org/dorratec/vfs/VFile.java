/*
 * Stand-in for the file type of the maker's virtual-file library, which no package registry
 * serves. It only lets PartialUISuiteModel compile and hold a file; no code calls a member of it.
 */
package org.dorratec.vfs;

public class VFile
{
}
