package oracle.jdevimpl.java.browse;

import java.net.URL;
import java.util.Collection;

import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.util.Assert;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.LexerToken;
import oracle.javatools.parser.java.v2.CallerContext;
import oracle.javatools.parser.java.v2.JavaConstants;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceError;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.parser.java.v2.model.doc.SourceDocReference;
import oracle.javatools.parser.java.v2.model.expression.CompiledInvokeExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.scanner.JavaLexer;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdevimpl.java.Context2ParserHelper;
import oracle.jdevimpl.java.JavaArb;
import oracle.jdevimpl.java.util.ExpressionFinder;
import oracle.jdevimpl.java.util.FoundSymbol;

/**
 * Aids in browsing a symbol. For instance, you can determine
 * if A symbol is present given a <code>Context</code>, and ask
 * to resolve it to a class or member.
 *
 */
public final class JavaBrowseHelper extends Context2ParserHelper
                                    implements JavaConstants {
    private final JavaBrowseContext browseContext;
    
    /**
     * Starts at ERROR_UNKNOWN and is never reset. Only the failure paths in analyzeSearch assign
     * it, and analyze reads it after a failed resolution.
     */
    private int errorCode;
    /**
     * Caret lexing starts at most this many characters before the caret. For example, a caret at
     * 1200 starts at 700, and a caret at 120 is clamped to 0.
     */
    private static final int kSearchBackwardsGuess = 500;
    private static final int ERROR_UNKNOWN = 0;
    private static final int ERROR_DECL    = 1;
    private static final int ERROR_PARSE   = 2;
    private static final int ERROR_RESOLVE = 3;
    
    /**
     * Create a helper with this Java browse context
     * @param javaBrowseContext the helper information: this
     *                          must define the data for this helper 
     */
    public JavaBrowseHelper(final JavaBrowseContext javaBrowseContext) {
        browseContext = javaBrowseContext;
    }

    /**
     * Obtain the JavaBrowseContext that was passed into the constructor,
     * and determine the browse information.
     * @return the context
     * @see #JavaBrowseHelper(JavaBrowseContext)
     */
    public JavaBrowseContext getBrowseContext() {
        return browseContext;
    }

    /**
     * Obtain the code editor given from the browse context
     * @return the code editor given from the browse context
     */
    public CodeEditor getCodeEditor() {
        return browseContext.getCodeEditor(); 
    }

    /**
     * Obtain the Context from the browse context.
     */
    public Context getContext() { return browseContext.getContext(); }

    /**
     * Obtain the URL from the browse context.
     */
    public URL getURL() { return browseContext.getURL(); }
    
    /**
     * Retrieves the current JavaManager.
     *
     * @return the JavaManager to be used to get class information.
     */
    public JavaManager getProvider() { 
        return browseContext.getJavaManager();
    }

    /**
     * Acquire the provider inside the browse context.
     */
    public void acquire() {
        browseContext.acquire();
    }

    /**
     * Release the provider inside the browse context.
     */
    public void release( ) {
        browseContext.release();
    }

    /**
     * Tells if a token is broweable
     * @param token the token to determine
     * @return true if it the token is browseable
     */
    private static boolean isBrowseableToken(final int token) {
        return token == TK_IDENTIFIER ||
               token == TK_THIS ||
               token == TK_SUPER;
    }

    /**
     * Used by the browse action enabler, this determines if we
     * can browse anything at all: either Java code or a
     * documentation reference.
     *
     * @return true if there is something to browse
     */
    protected boolean isBrowseable() {
        boolean ok = false;
        TextBuffer buffer = browseContext.getTextBuffer();
        if (buffer == null)
          return ok;
        ok = isJavaBrowseable(buffer);
        // The doc check runs only when no Java symbol is browseable. analyzeDoc ignores its
        // argument, so null is acceptable.
        if (!ok)  // No Java?
          ok = (analyzeDoc(null) != null); // Check Doc url's
        return ok;
    }
    
    /**
     * If this tells us if we can browse actual code: we must
     * have a selection range, or we must be on the identifier
     * part.
     *
     * @param buffer the TextBuffer to parse
     * @return true if we can do a browse
     */
    private boolean isJavaBrowseable(final TextBuffer buffer) {
        final int start= browseContext.getSelectionStart();
        final int end = browseContext.getSelectionEnd();
        if (start != end) {
            // Simple selection case: the selection must either begin
            // with 'ID' or '(' 
            char ch = buffer.getChar(start);
            // Only the first selected character is checked. The rest of the selection is not
            // examined here.
            return (Character.isJavaIdentifierStart(ch) || ch == '(');
        } else { // Harder: Characterlocation: must be on an identifier token,
            // and just after or inside

            final int target = start; 
      
            // Guessing: don't parse too much
            int offset = start - kSearchBackwardsGuess;
            
            if (offset < 0) offset = 0;
            
            final JavaLexer lexer = new JavaLexer();
            lexer.setTextBuffer(buffer);
            lexer.setPosition(offset);

            LexerToken lexerToken = lexer.createLexerToken();
            // If the token at the caret is not browseable, only the
            // next token may still match, and only if it starts exactly
            // at the caret position.
            
            while (true) {
                int token = lexer.lex(lexerToken);
                final int startOffset = lexerToken.getStartOffset();
                final int endOffset = lexerToken.getEndOffset();
          
                // Both ends are inclusive, so a caret just after an identifier still matches it.
                // For example, a token at 10..13 matches a caret at 13.
                if (startOffset <= target && target <= endOffset) {
                    // There is overlap: is it browseable?
                    if (isBrowseableToken(token)) {
                        return true;
                    } else {
                        // Look at next token: if it starts at
                        // the selection anchor, check it to 'extend'
                        // the selection range, otherwise no match.
                        token = lexer.lex(lexerToken);
                        if (lexerToken.getStartOffset() != target) {
                            return false;
                        } else {
                            return isBrowseableToken(token); // E.g; HERE.this
                        }
                    }
                }
                // Tokens arrive in offset order, so once one starts past the caret, no later token
                // can contain it.
                if (target < startOffset) {
                    return false; // Not on an identifier: give up
                }
                if (token == 0) // EOF?
                  return false;
            }
        }
    }

    /**
     * Determine the text to browse: the selected text, or the primary
     * expression at the caret. Returns null if no symbol is found, in
     * which case the symbol is not resolved in any way.
     *
     * @param outFound The found symbol: filled in with the offsets and text
     * @return the Symbol found or null
     * @see #analyzeSearch
     */
    private String analyzeTarget(final FoundSymbol outFound) {
        String out = null;
        TextBuffer textBuffer = browseContext.getTextBuffer();
        if (textBuffer == null)
          return out;
        final int start = browseContext.getSelectionStart();
        final int end = browseContext.getSelectionEnd();
        // A negative or inverted selection returns null and leaves outFound untouched.
        if (start < 0 || end < 0 || end < start)
          return out;
        final int selectionStart, selectionEnd;
        if (start != end) {
            selectionStart = start;  selectionEnd = end;
        } else {
            // If the selection is singular, we need to determine the start
            // and end offset: call determinePrimaryStart() of the ExpressionFinder
            ExpressionFinder finder = new ExpressionFinder(textBuffer,
                                        browseContext.getBraceProvider());
            // Here start equals end, so the caret position is used.
            FoundSymbol found = finder.determinePrimaryStart(end);
            if (found == null) {
                // A parse error? Not positioned well? No Java Code?
                outFound.string = null;
                outFound.startOffset = -1;  outFound.endOffset = -1;
                return out;
            }
            selectionStart = found.startOffset;  selectionEnd = found.endOffset;
        }
        
        int length = selectionEnd - selectionStart;
        // The length is derived from the offsets. For example, a selection of 40..47 reads 7
        // characters.
        out = textBuffer.getString(selectionStart, length);
        outFound.startOffset = selectionStart;
        outFound.endOffset = selectionEnd;
        outFound.string = out;
        return out;
    }
    
    /**
     * Resolve the found symbol by parsing it as an expression in the
     * scope of the element at its start offset. If the symbol cannot be
     * resolved, this returns null and sets the error code.
     *
     * @param out the found symbol
     * @param allowDecl true If we are allowed to jump to a declaration
     * @return the resolved object or null
     */
    private JavaHasType analyzeSearch(final FoundSymbol out,
                                      final boolean allowDecl) {
        try {
            int startOffset = out.startOffset;
            SourceFile sourceFile = browseContext.getSourceFile();
            SourceElement foundElement =
                                  sourceFile.getElementAt( startOffset );
            // Step 1: check if we are in a declaration
            SourceMethod decl = determineDeclaration(foundElement);
            // A declaration is detected before any parsing. With allowDecl it is returned
            // directly; without it, the browse is refused.
            if (decl != null) {
                if (allowDecl)
                  return decl;
                errorCode = ERROR_DECL;
                return null;
            }
            if (!allowDecl && foundElement.getParent() != null) {
                // Class and import parents are always refused. A local variable falls through to
                // the field check only when the element itself is a name; otherwise the browse
                // continues. For a field, only the variable's initializer may be browsed. In both
                // fall-through cases the parent is cast to SourceVariable.
                switch (foundElement.getParent().getSymbolKind()) {
                case SRC_CLASS:
                case SRC_IMPORT:
                    errorCode = ERROR_DECL; return null;
                case SRC_LOCAL_VARIABLE:
                    if (foundElement.getSymbolKind() != SRC_NAME) break;
                case SRC_FIELD_VARIABLE: 
                    if (foundElement == ((SourceVariable)foundElement.getParent()).getInitializer())
                        break;
                    errorCode = ERROR_DECL; return null;
                default:
                    break;
                }
            }
            int endOffset = out.endOffset;
            TextBuffer textBuffer =  sourceFile.getTextBuffer();
            if (textBuffer == null)
              return null;
            // The text is re-read from the source file's own buffer, using the offsets found by
            // analyzeTarget.
            String name = textBuffer.getString( startOffset, endOffset - startOffset );
            SourceFactory factory = sourceFile.getFactory();
            SourceExpression exp = factory.createExpression( name );
            if (exp == null) { // Parse failed
                errorCode = ERROR_PARSE;
                return null;
            }
            // OK: selection must have no compile errors: if they are, then
            // the resolve will be wrong
            if (selectionHasCompileErrors(sourceFile, startOffset, endOffset)) {
                errorCode = ERROR_RESOLVE;
                return null;
            }
            SourceElement scope = foundElement;
            // Resolution is scoped to the element at the symbol's start offset.
            CallerContext context = CallerContext.createContext( scope, true );
            exp.setContext( context );
            JavaHasType hasType = exp.getResolvedObject();
            if (hasType == null) { // Resolve Failed
                errorCode = ERROR_RESOLVE;
                return null;
            }
            // For an invocation, the resolved method is preferred. If it is null, the expression's
            // type is returned instead.
            if (exp instanceof CompiledInvokeExpression) {
                // Jump to the invoked method, not to the type
                CompiledInvokeExpression i = (CompiledInvokeExpression)exp;
                JavaMethod method = i.getResolvedMethod();
                if (method != null)
                  return method;
            } 
            // This null return does not set errorCode, so a later report uses whatever code was
            // last set.
            if (foundElement != null &&
                foundElement.getSymbolKind() == SRC_NAME) {
                SourceElement parent = foundElement.getParent();
                if (parent != null &&
                    parent.getSymbolKind() == SRC_METHOD_CALL_EXPR &&
                      (hasType.getElementKind() == ELEM_CLASS ||
                       hasType.getElementKind() == ELEM_TYPE)) {
                    // Hack: do not jump to class for foo.Bar(),
                    // where Bar is a method
                    return null;
                }
            }
            return hasType;
        } catch (Exception e) {
            Assert.printStackTrace(e);
            // Any exception during analysis is logged and reported as an unknown error.
            errorCode = ERROR_UNKNOWN;
            return null;
        }
    }

    /**
     * Look for a doc symbol to browse.
     * @param out the found symbol, may be null
     * @return the found symbol or null
     */
    private JavaHasType analyzeDoc(final FoundSymbol out) {
        TextBuffer textBuffer = browseContext.getTextBuffer();
        if (textBuffer == null)
          return null;
        final int start = browseContext.getSelectionStart();
        final int end = browseContext.getSelectionEnd();
        // Doc references are looked up only at a caret, never for a range. The walk climbs the
        // parents to the first doc reference and returns its resolved object, which may be null.
        if (start != end)
          return null;
        SourceFile sourceFile = browseContext.getSourceFile();
        SourceElement found = sourceFile.getElementAt(start);
        SourceElement symbol = found;
        while (symbol != null) {
            switch (symbol.getSymbolKind()) {
            case SRC_DOC_REFERENCE:
                SourceDocReference ref = (SourceDocReference)symbol;
                return ref.getResolvedObject();
            }
            symbol = symbol.getParent();
        }
        return null;
    }

    /**
     * Analyze using the browse context: determine the current
     * selection range, the 'token' in it, then resolve the symbol.
     *
     * @param outFound the symbol to fill in
     * @param allowDecl Allow a declaration to be resolved outside
     *                  of a type
     * @param reportErrors if true, report errors in an error dialog
     * @return the resolved object or null
     */
    protected JavaHasType analyze(FoundSymbol outFound,boolean allowDecl,
                               boolean reportErrors) {
        
        // Step 1: Determine the target text; without one, try a doc reference.
        String target = analyzeTarget(outFound);
        // A doc reference is tried only when no target text was found. The error with key 17 is
        // reported only if that also fails.
        if (target == null) { 
            JavaHasType javaObject = analyzeDoc(outFound);
            if (javaObject != null) {
                return javaObject;
            }
            if (reportErrors) {
                reportError(17);
            }
            return null;
        }
        
        Assert.println("[Browse] Target: " + target);

        // Step 2: If we can find this as a fully qualified class,
        // then we are done.
        JavaHasType item;
        long timeStart, timeEnd;
        long diff;
        // The direct lookup is tried only for dotted text without '[', '(' or '{'. For example,
        // "java.util.List" is looked up directly, while "a.b(c)" goes straight to full resolution.
        if (target.indexOf('.') != -1 && 
            target.indexOf('[') == -1 &&
            target.indexOf('(') == -1 &&
            target.indexOf('{') == -1) {
            // If the target contains '.' then this *may* be a FQN reference
            timeStart = System.currentTimeMillis();
            item = browseContext.getJavaManager().getClass(target);
            timeEnd = System.currentTimeMillis();
            diff = (timeEnd - timeStart);
            Assert.println("[Browse] Simple resolution [ "+diff+"ms].");
            if (item != null) {
                return item;
            }
        }
            
        // Step 3: Original method: full resolution.
        timeStart = System.currentTimeMillis();
        item = analyzeSearch(outFound, allowDecl);
        timeEnd = System.currentTimeMillis();
        diff = (timeEnd - timeStart);
        Assert.println("[Browse] Full resolution [ "+diff+"ms].");
        if (item != null) {
            return item;
        }
        
        // Step 4: Browse may fail if we have an actual selection range.
        // To fix this, we retry with the caret at the end offset
        int startOffset = browseContext.getSelectionStart();
        int endOffset = browseContext.getSelectionEnd();
        // After the selection collapses to its end, start equals end, so the recursive call cannot
        // retry again: there is at most one retry. The browse context keeps the collapsed
        // selection afterwards.
        if (startOffset != endOffset) {
            browseContext.setSelection(endOffset, endOffset);
            return analyze(outFound, allowDecl, reportErrors);
        }

        // Step 5: We failed even with an empty selection: give up
        if (reportErrors) {
            // The default branch covers both ERROR_RESOLVE and ERROR_UNKNOWN.
            switch (errorCode) {
            case ERROR_DECL:
                reportError(21);
                break;
            case ERROR_PARSE:
                reportError(22);
                break;
            default: {
                String srcError = null;
                if (srcError == null) {
                    String errorMessage = JavaArb.format(18, target);
                    reportError(errorMessage);
                } else {
                    String errorMessage = JavaArb.format(19, target, srcError);
                    reportError(errorMessage);
                }
                break;
            }
            }
        }
        return null;
    }

    /**
     * Determine if given source segment is a declaration.
     * @return the declaration of the found symbol or null
     */
    protected static SourceMethod determineDeclaration(SourceElement symbol) {
        // The walk climbs through formal parameters, names and type references until it reaches a
        // method or constructor, which is returned. Any other kind, or a null element, yields null.
        while (symbol != null) {
            switch (symbol.getSymbolKind()) {
            case SRC_METHOD:
            case SRC_CONSTRUCTOR:
                return (SourceMethod)symbol;
            case SRC_FORMAL_PARAMETER:
            case SRC_NAME:
            case SRC_TYPE_REFERENCE:
                symbol = symbol.getParent();
                continue;
            }
            break;
        }
        return null;
    }

    /**
     * Converts a message key to a string and reports it as an error.
     *
     * @param errorKey the JavaArb error key
     */
    static void reportError(int errorKey) {
        String errorMessage = JavaArb.getString(errorKey);
        reportError(errorMessage);
    }

    /**
     * Report an error with a message string: currently to the dialog window.
     *
     * @param errorMessage the error message
     */
    private static void reportError(String errorMessage) {
        Assert.println("[Browse] Error: " + errorMessage);
        BrowseSymbolDialog.showErrorDialog(errorMessage);
    }

    /**
     * Check if selection is a node that has compile errors.
     * @param sourceFile source file to parse
     * @param startOffset start offset
     * @param endOffset end offset
     * @return true, if selection has compile errors 
     */
    private boolean selectionHasCompileErrors(SourceFile sourceFile, int startOffset, int endOffset) {
        // Only an error whose span exactly matches the containing element counts. Errors at other
        // spans inside it are ignored.
        SourceElement thing = sourceFile.getElementContaining(startOffset, endOffset);
        if (thing == null)
            return false;
        // The element is compiled before the file's errors are read.
        thing.compile();
        Collection<SourceError> errors = sourceFile.getErrors(3, 4);
        for (SourceError error : errors) {
            if (thing.getStartOffset() == error.getStartOffset()
                    && thing.getEndOffset() == error.getEndOffset())
                return true;
        }
        return false;
    }
}
