// Stand-in for a library's result record (an internal under the name the callers use); callers
// only pass it on.
package jl

class a_2
