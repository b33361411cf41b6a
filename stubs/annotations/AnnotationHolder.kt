// Stands for jackson-databind's Annotations interface as the merged app.viewmodel.AnnotationMap
// names it (its annotation role); none of its members are called, so it is a marker here.
package annotations

interface AnnotationHolder
