/*
 * Stand-in for the PDF library that the vendor's converter libraries link against. The Java
 * classes load it before their own library; the stand-ins need nothing from it, so it is empty.
 */
