/*
 * Supplies a TemplateParserComponent for a variable controller, reusing the one its source already
 * holds or assembling a new one from a template parser, a reporter-backed provider and storage. It
 * also decides which parsing errors count as skippable.
 */
package app.util2

import android.content.Context
import app.binding.ResolverSession
import app.common.ValueFactory
import app.expressions.ExpressionResolver
import app.histogram.ParsingHistogramReporter
import app.holders.ParserHolder
import app.parsing.ErrorLogger
import app.parsing.ErrorType
import app.providers.CachedProvider
import app.splash.ParserFactory
import app.templates.ReporterProvider
import app.templates.TemplateParser
import app.templates.TemplateParserComponent
import app.templates.TemplateValueSource
import app.variables.VariableController
import com.yandex.div.json.ParsingException
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArraySet

object ParserUtils {
    /** Возвращает уже созданный компонент из источника или собирает новый. */
    @JvmStatic
    fun createTemplateParser(
        variableController: VariableController,
        context: Context,
        parsingHistogramReporter: ParsingHistogramReporter
    ): TemplateParserComponent {
        // The source must be a ParserHolder or this cast throws; a non-null parser is assumed to
        // be a TemplateParserComponent.
        val impl = (variableController.source as ParserHolder).parser
        if (impl != null) {
            return impl as TemplateParserComponent
        }
        val variableProvider = com.yandex.div.core.dagger.a_2(0, parsingHistogramReporter)
        val reporter = ErrorLogger.DEFAULT

        val parserFactory = ParserFactory(26)

        // The same templateParser instance feeds the expression resolver, the TemplateValueSource
        // and the returned component.
        val templateParser = TemplateParser(context, parserFactory, "")
        val componentPool = CachedProvider(0, ReporterProvider(variableProvider, 1))
        val valueFactory = ValueFactory(9)
        CopyOnWriteArraySet<Any>()
        val expressionResolver = ExpressionResolver(
            templateParser,
            reporter,
            valueFactory,
            componentPool
        )
        ResolverSession(null, expressionResolver, reporter)
        val storage = com.yandex.div.storage.a_2()
        LinkedHashMap<Any, Any>()
        val templateValue = TemplateValueSource(templateParser)
        // The new component is returned without being stored in the holder's parser.
        return TemplateParserComponent(
            storage,
            templateValue,
            templateParser
        )
    }

    @JvmStatic
    fun isSkippableError(e: ParsingException): Boolean =
        e.b == ErrorType.MISSING_VARIABLE ||
                e.b == ErrorType.INVALID_VALUE ||
                e.b == ErrorType.TYPE_MISMATCH
}
